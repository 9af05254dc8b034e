/*
 * Adapts rows that are two-element Object arrays, holding a freight component item at index 0 and
 * a Short flag at index 1, for a Swing table. Only the flag column is editable. Reads turn the
 * Short into a Boolean, and writes store 1 or 0 back into the same array, so edits land in the
 * caller's row objects.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class ItemCompFreteRemDestTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(ItemCompFreteRemDestTableModel.class);

    public ItemCompFreteRemDestTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 0 shows the component name and is read-only; column 1 is the flag checkbox.
     */
    @Override public boolean isCellEditable(int rowIndex, int columnIndex) {
        Object[] vo = (Object[]) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return false;
        }
    }


    @Override public int getColumnCount() {
        return 6;
    }

    @Override public Class getColumnClass(int columnIndex) {
        // Columns above 1 fall to the default branches: not editable, Object class and a null
        // value.
        switch (columnIndex) {
            case 0:
                return String.class; //0
            case 1:
                return Boolean.class; //1
            default:
                return Object.class;
        }
    }

    @Override public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] vo = (Object[]) getObject(rowIndex);
        ItemCompFreteRemDest i = (ItemCompFreteRemDest) vo[0];
        switch (columnIndex) {
            case 0:
                // A missing description shows as an empty string. The block after the if runs only
                // when the if did not return, so it acts as the else.
                if (i.getComponenteFrete().getDescricao() != null) {
                    return i.getComponenteFrete().getDescricao();
                } {
                    return "";
                }
            case 1:
                // For example, 1 gives true, while 0 or null give false.
                Short a = (Short) vo[1];
                if (a != null && a == 1) {
                    return true;
                } {
                    return false;
                }
            default:
                return null;
        }


    }

    @Override public void setValueAt(Object aValue, int row, int column) {
        Object[] vo = (Object[]) getObject(row);
        ItemCompFreteRemDest i = (ItemCompFreteRemDest) vo[0];

        switch (column) {
            case 1:
                // Stores 1 for a checked box and 0 otherwise, matching how getValueAt reads it
                // back. Writes to other columns are ignored.
                vo[1] = ((Boolean) aValue) ? (short) 1 : (short) 0;
                break;
        }
    }

    @Override public void action(JTable table, int row, int column) {
        Object[] vo = (Object[]) getObject(row);
        ValorTpConjTranspCompFrete i = (ValorTpConjTranspCompFrete) vo[0];

        i.setTabelaCalculoFrete((TabelaCalculoFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete()));
    }


}
