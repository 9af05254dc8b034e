/*
 * Defines the six columns of a table of collection records: five plain columns built by criaColuna
 * and, at model index 4, a date-time column with its own cell component and renderer.
 */
package mentor.gui.frame.manutencequipamentos.exclusaocoletas.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ExclusaoColetaColumnModel extends StandardColumnModel {

    public ExclusaoColetaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Coleta"));
        addColumn(criaColuna(1, 10, true, "Coleta Anterior"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
        addColumn(criaColuna(3, 10, true, "Tipo Ponto Controle"));
        addColumn(getColunaData(4, "Data Hora Coleta"));
        addColumn(criaColuna(5, 10, true, "Valor"));
    }

    /**
     * Builds the column at the given index, passing 5 where the other columns pass 10 and handing
     * criaColuna a date-time text field, then sets a date-time renderer so stored timestamps are
     * shown as date and time.
     */
    private TableColumn getColunaData(int index, String title) {
        TableColumn column = criaColuna(index, 5, true, title, new ContatoTableDateTimeTextField());
        column.setCellRenderer(new ContatoDateTimeRenderer());
        return column;
    }
}
