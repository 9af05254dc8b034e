/*
 * Binds a list of ItemReinfDeducao4010 rows to the deduction grid and reads and writes each item's
 * type and value in place; every cell is editable.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.ItemReinfDeducao4010;
import com.touchcomp.basementor.model.vo.ReinfTipoDeducao4010;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ReinfTipoDeducaoTableModel extends StandardTableModel {

    public ReinfTipoDeducaoTableModel(List list) {
        super(list);
    }

    /**
     * Column 0 is declared String because getValueAt returns the type's text, while setValueAt
     * expects the ReinfTipoDeducao4010 object delivered by the combo editor of
     * ReinfTipoDeducaoColumnModel.
     */
    Class[] types = new Class[]{
        java.lang.String.class,
        java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemReinfDeducao4010 vo = (ItemReinfDeducao4010) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An unset type shows as a single space rather than null or an empty string.
                if (vo.getTipoDeducao() != null) {
                    return vo.getTipoDeducao().toString();
                } else {
                    return " ";
                }
            case 1:
                return vo.getVlrDeducao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits change the item held in the list directly, and any column other than 0 or 1 is
        // ignored.
        ItemReinfDeducao4010 vo = (ItemReinfDeducao4010) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                vo.setTipoDeducao((ReinfTipoDeducao4010) aValue);
                break;
            case 1:
                // The value editor must deliver a Double, matching types[1].
                vo.setVlrDeducao((Double) aValue);
                break;
        }
    }
}
