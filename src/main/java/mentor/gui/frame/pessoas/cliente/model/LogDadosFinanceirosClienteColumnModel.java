/*
 * Declares nine columns, indexes 0 to 8, for a history of changes to a client's financial data.
 * They cover credit limits, validity days, the purchase and evaluation flags, the change time and
 * the user; only index 7 gets a date-time editor and renderer.
 */
package mentor.gui.frame.pessoas.cliente.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class LogDadosFinanceirosClienteColumnModel extends StandardColumnModel {

    public LogDadosFinanceirosClienteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Log"));
        addColumn(criaColuna(1, 10, true, "Limite Crédito Ped."));
        addColumn(criaColuna(2, 10, true, "Limite Crédito Fin."));
        addColumn(criaColuna(3, 10, true, "Dias Validade"));
        addColumn(criaColuna(4, 10, true, "Data Liberação"));
        addColumn(criaColuna(5, 10, true, "Habilitar Compra"));
        addColumn(criaColuna(6, 10, true, "Não Avaliar Fin."));
        addColumn(getColunaData(7, "Data Alteração"));
        addColumn(criaColuna(8, 10, true, "Usuario"));
    }

    /**
     * Creates the column with a date-time text field as its editor and pairs it with a date-time
     * renderer, so both display and editing go through the date-time components.
     */
    private TableColumn getColunaData(int columnIndex, String header) {
        TableColumn coluna = criaColuna(columnIndex, 5, true, header, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }

}
