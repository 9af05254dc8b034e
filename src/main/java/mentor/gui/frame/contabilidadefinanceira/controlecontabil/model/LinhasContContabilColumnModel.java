/*
 * Builds the Swing column model of the control table from a list of ItemDetalheTabela, adding one
 * column per item in list order. Every column shares a TableRenderer over the same items, and
 * headers use an inner renderer that reads the item at the same view position to set centring,
 * size and background colour.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.model;

import contato.swing.table.column.ContatoTableColumn;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.renderer.TableRenderer;

public class LinhasContContabilColumnModel extends StandardColumnModel {

    private List<ItemDetalheTabela> itens;

    public LinhasContContabilColumnModel(List<ItemDetalheTabela> itens) {
        this.itens = itens;
        // List order sets the column order, and ColunmRenderer depends on this when it looks items
        // up by view column number.
        for (ItemDetalheTabela item : itens) {
            TableColumn column = criaColuna(item.getIndex(), item.getSize(), item.isResizeable(), item.getDescricao());
            addColumn(column);
        }
    }

    protected TableColumn criaColuna(int columnIndex, int charQuantity, boolean resizeable, String title, int size) {
        TableColumn column = new ContatoTableColumn(columnIndex);
        column.setCellRenderer(new TableRenderer(itens));
        column.setHeaderRenderer(new ColunmRenderer());
        column.setPreferredWidth(size);
        column.setWidth(size);
        return column;
    }

    private class ColunmRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // The view column number is used directly as the list position, so the list and the
            // columns must stay aligned one to one.
            ItemDetalheTabela item = itens.get(column);
            JLabel lbl = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            lbl.setHorizontalTextPosition(JLabel.CENTER);
            lbl.setHorizontalAlignment(JLabel.CENTER);
            lbl.setVerticalAlignment(JLabel.CENTER);
            lbl.setBackground(item.getColor());
            lbl.setMaximumSize(new Dimension(300, 40));
            lbl.setPreferredSize(new Dimension(300, 35));
            lbl.setSize(new Dimension(300, 35));
            // The tooltip repeats the header text, so a title cut off by the fixed size can still
            // be read.
            lbl.setToolTipText(lbl.getText());
            return lbl;
        }
    }
}
