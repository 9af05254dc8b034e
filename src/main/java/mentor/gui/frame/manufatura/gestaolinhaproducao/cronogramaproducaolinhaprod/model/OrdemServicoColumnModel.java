/*
 * Defines the seven columns of the order table, matching OrdemServicoTableModel by index. Five
 * text columns share one renderer, and two date-time columns are edited with a date-time text
 * field.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class OrdemServicoColumnModel extends StandardColumnModel {

    /**
     * Created by the field initializer, which runs before the constructor body, so it is already
     * set when the constructor's criaColuna calls use it.
     */
    private TableCellRenderer renderer = new Renderer();

    public OrdemServicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 30, true, "Id. Produto"));
        addColumn(criaColuna(3, 30, true, "Cód. Aux. Produto"));
        addColumn(criaColuna(4, 30, true, "Produto"));
        // Indexes 5 and 6 are the only columns the table model lets users edit.
        addColumn(getColunaData(5, "Data Inicio Produção"));
        addColumn(getColunaData(6, "Data Previsão"));
    }

    private TableColumn getColunaData(int columnIndex, String title) {
        // The five-argument criaColuna attaches the editor, and the renderer is then replaced with
        // the date-time one.
        TableColumn column = criaColuna(columnIndex, 5, true, title, new ContatoTableDateTimeTextField());
        column.setCellRenderer(new ContatoDateTimeRenderer());
        return column;
    }

    /**
     * Overridden so every four-argument column gets the shared renderer; getColunaData replaces it
     * afterwards for the date columns.
     */
    @Override
    protected TableColumn criaColuna(int columnIndex, int charQuantity, boolean resizeable, String title) {
        TableColumn column = super.criaColuna(columnIndex, charQuantity, resizeable, title);
        column.setCellRenderer(renderer);
        return column;
    }

    /**
     * Returns the parent's component unchanged, so cells look as ContatoTableCellRenderer draws
     * them.
     */
    private class Renderer extends ContatoTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            return c;
        }

    }

}
