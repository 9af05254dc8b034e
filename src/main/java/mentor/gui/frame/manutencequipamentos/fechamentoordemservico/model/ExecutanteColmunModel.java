/*
 * Sets up the eight columns of the executor table, matched by model index to ExecutanteTableModel.
 * The columns are the person, the start and end date-times, the elapsed time, the hourly rate, the
 * hourly surcharge, the total and the "Id. Lanc. Gerenc." identifier.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ExecutanteColmunModel extends StandardColumnModel {

    public ExecutanteColmunModel() {
        addColumn(criaColuna(0, 50, true, "Pessoa"));
        addColumn(getColunaDate(1, "Data/Hora Início"));
        addColumn(getColunaDate(2, "Data/Hora Fim"));
        addColumn(criaColuna(3, 15, true, "Tempo"));
        addColumn(criaColuna(4, 15, true, "Valor Hora"));
        addColumn(criaColuna(5, 15, true, "Adicional/Hora"));
        addColumn(criaColuna(6, 15, true, "Valor Total"));
        addColumn(criaColuna(7, 15, true, "Id. Lanc. Gerenc."));
    }

    /**
     * Date columns are 30 wide and use a date-time text field as editor and a date-time renderer.
     * ExecutanteTableModel.setValueAt parses the edited value as text in dd/MM/yyyy-HH:mm.
     */
    private TableColumn getColunaDate(int indice, String titulo) {
        TableColumn coluna = criaColuna(indice, 30, true, titulo, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }
}
