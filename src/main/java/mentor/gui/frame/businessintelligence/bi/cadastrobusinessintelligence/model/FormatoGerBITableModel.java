/*
 * Exposes a list of BusinessIntelligenceFormGer rows as a two-column table: the format's
 * description, read-only, and an editable "Liberar" check box written back to the row object.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FormatoGerBITableModel extends StandardTableModel {

    public FormatoGerBITableModel(List objects) {
        super(objects);
    }
    /**
     * Both arrays are indexed by column, so any index above 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{false, true};
    Class[] types = new Class[]{
        String.class, Boolean.class,};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BusinessIntelligenceFormGer vo = (BusinessIntelligenceFormGer) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Reads through the linked format object, so every row needs one set or this
                // throws NullPointerException.
                return vo.getFormatoGeracaoBI().getDescricao();
            case 1:
                // Liberar is stored as a short: 1 shows checked, 0 or null unchecked, and
                // setValueAt writes back 1 or 0.
                return vo.getLiberar() != null && vo.getLiberar() == 1;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BusinessIntelligenceFormGer vo = (BusinessIntelligenceFormGer) getObjects().get(row);
        switch (column) {
            case 1:
                vo.setLiberar(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
        }
    }

}
