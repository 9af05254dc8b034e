/*
 * Defines the order table's columns: identifier, code, product identifier, product auxiliary code
 * and product name as text columns, then planned start and planned end as date-time columns. Every
 * column made through the four-argument criaColuna gets this class's renderer, while the two date
 * columns get a date-time editor and renderer. The model indexes match those served by the order
 * table model.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class OrdemServicoEncColumnModel extends StandardColumnModel {

    public OrdemServicoEncColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 30, true, "Id. Produto"));
        addColumn(criaColuna(3, 30, true, "Cód. Aux. Produto"));
        addColumn(criaColuna(4, 30, true, "Produto"));
        addColumn(getColunaData(5, "Data Inicio Produção"));
        addColumn(getColunaData(6, "Data Previsão"));
    }

    /**
     * Creates the column with a date-time text field as editor and then sets the date-time
     * renderer on the returned column.
     */
    private TableColumn getColunaData(int columnIndex, String titulo) {
        TableColumn t = criaColuna(columnIndex, 5, true, titulo, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
    /**
     * Shared by every text column; assigned in the instance initializer, which runs before the
     * constructor body adds the columns.
     */
    private TableCellRenderer renderer;

    {
        renderer = new Renderer();
    }

    /**
     * Applies the shared renderer to each column built through this signature.
     */
    @Override
    protected TableColumn criaColuna(int columnIndex, int charQuantity, boolean resizeable, String title) {
        TableColumn t = super.criaColuna(columnIndex, charQuantity, resizeable, title);
        t.setCellRenderer(renderer);
        return t;
    }

    /**
     * Returns the base renderer's component unchanged.
     */
    private class Renderer extends ContatoTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            return c;
        }
    }
}
