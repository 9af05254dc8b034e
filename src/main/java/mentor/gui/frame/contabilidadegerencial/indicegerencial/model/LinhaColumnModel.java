/*
 * Defines the three visible columns of the index-line editing table. They read model indexes 0, 2
 * and 3, which match the cases LinhaTableModel answers in getValueAt; index 1 is not shown. The
 * first two columns share a renderer that bolds the whole cell when the row's line object has its
 * bold flag set to 1.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class LinhaColumnModel extends StandardColumnModel{

    private ContatoComboBox cmb;

    public LinhaColumnModel() {
        addColumn(setRenderer(criaColuna(0, 100, true, "Linha")));
        addColumn(setRenderer(criaColuna(2, 100, true, "Descrição")));
        addColumn(getNegritoColumn());
    }

    private TableColumn getNegritoColumn(){
        TableColumn column = new TableColumn();
        column.setModelIndex(3);
        column.setHeaderValue("Negrito?");
        return column;
    }

    private TableColumn setRenderer(TableColumn column){
        column.setCellRenderer(new CellRenderer());
        return column;
    }
    /**
     * Requires the table to be a ContatoTable whose row objects are LinhasIndiceGerencial, because
     * it casts both to reach the row's flag.
     */
    class CellRenderer extends ContatoTableCellRenderer{

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            LinhasIndiceGerencial linha = (LinhasIndiceGerencial) ((ContatoTable) table).getObject(row);
            // Only a flag of exactly 1 bolds the cell; null or any other number takes the else
            // branch.
            if (linha.getNegrito() != null && linha.getNegrito() == 1) {
                comp.setFont(comp.getFont().deriveFont(comp.getFont().getStyle() | Font.BOLD));
            } else {
                comp.setFont(comp.getFont().deriveFont(comp.getFont().getStyle() | Font.PLAIN));
            }
            return comp;
        }
    }

}
