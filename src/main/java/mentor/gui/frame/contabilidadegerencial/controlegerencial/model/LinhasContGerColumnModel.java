/*
 * Builds the column layout for the management-control line table from a list of ItemDetalheTabela,
 * one column per item. The constructor adds each column through the four-argument criaColuna
 * inherited from StandardColumnModel. The five-argument overload here attaches a TableRenderer and
 * the coloured header renderer, and sets both preferred and current width to size. The item list
 * is shared by reference with those renderers, so its order must match the column positions.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import contato.swing.table.column.ContatoTableColumn;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.renderer.TableRenderer;

public class LinhasContGerColumnModel extends StandardColumnModel {

    private List<ItemDetalheTabela> itens;

    public LinhasContGerColumnModel(List<ItemDetalheTabela> itens) {
        this.itens = itens;
        for (ItemDetalheTabela item : itens) {
            TableColumn column = this.criaColuna(item.getIndex(), item.getSize(), item.isResizeable(), item.getDescricao());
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
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
            // The header looks up its item by the view column index, so the list needs an entry
            // for every displayed column in display order; a shorter list throws
            // IndexOutOfBoundsException.
            ItemDetalheTabela item = itens.get(column);
            JLabel lbl = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            lbl.setHorizontalTextPosition(CENTER);
            lbl.setHorizontalAlignment(CENTER);
            lbl.setVerticalAlignment(CENTER);
            lbl.setBackground(item.getColor());
            lbl.setMaximumSize(new Dimension(300, 40));
            lbl.setPreferredSize(new Dimension(300, 35));
            lbl.setSize(new Dimension(300, 35));
            lbl.setToolTipText(lbl.getText());
            return lbl;
        }
    }
}
