/*
 * Builds the four columns of the Coleta table in model order 0 to 3. Only the date-time column
 * gets its own editor and renderer.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ColetaColumnModel extends StandardColumnModel {

    public ColetaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Id.Coleta"));
        addColumn(criaColuna(1, 30, true, "Número Coleta"));
        addColumn(getColunaData(2, "Data Hora Coleta"));
        addColumn(criaColuna(3, 60, true, "Valor"));
    }

    /**
     * Takes a criaColuna column and adds a date-time text field as the cell editor and a date-time
     * renderer, so this column is both edited and shown as a date and time.
     */
    private TableColumn getColunaData(int columnIndex, String title) {
        TableColumn column = criaColuna(columnIndex, 40, true, title, new ContatoTableDateTimeTextField());
        column.setCellRenderer(new ContatoDateTimeRenderer());
        return column;
    }

}
