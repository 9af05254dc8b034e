/*
 * Adapts a list of FinalidadeTransferenciaTed objects to a Swing table of code, description and
 * default flag, all editable. The short padrao is shown as a Boolean and stored back as 1 or 0.
 * After each flag edit the whole list is rescanned so that only one TED purpose can remain marked
 * as default. Values are read from and written to the row objects returned by getObjects.
 */
package mentor.gui.frame.cnabnovo.finalidadetransferencia.model;

import com.touchcomp.basementor.model.vo.FinalidadeTransferenciaTed;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class FinalidadeTransfereciaTedTableModel extends StandardTableModel {

    public FinalidadeTransfereciaTedTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    /**
     * One entry per column; it must grow together with types and getColumnCount if a column is
     * added.
     */
    boolean[] canEdit = new boolean[]{
            true, true, true};

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
    /**
     * The Boolean class on column 2 makes the default flag a check box under Swing's defaults.
     */
    Class[] types = new Class[]{
            java.lang.String.class, java.lang.String.class, java.lang.Boolean.class};

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FinalidadeTransferenciaTed vo = (FinalidadeTransferenciaTed) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Missing objects or values are shown as an empty string.
                if (vo != null && vo.getCodigo() != null) {
                    return vo.getCodigo();
                }
                return "";
            case 1:
                if (vo != null && vo.getDescricao() != null) {
                    return vo.getDescricao();
                }
                return "";
            case 2:
                if (vo != null && vo.getPadrao() != null) {
                    // Only a padrao equal to 1 is shown ticked; null and every other value show
                    // unticked.
                    return vo.getPadrao() == (short) 1 ? Boolean.TRUE : Boolean.FALSE;
                }
                return Boolean.FALSE;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        FinalidadeTransferenciaTed vo = (FinalidadeTransferenciaTed) getObjects().get(row);
        switch (column) {
            case 0:
                // Null input is ignored and the previous value kept.
                if (aValue != null) {
                    vo.setCodigo((String) aValue);
                }
                break;
            case 1:
                if (aValue != null) {
                    vo.setDescricao((String) aValue);
                }
                break;
            case 2:
                if (aValue != null) {
                    // Writing the new flag first lets the loop below count the edited row itself.
                    vo.setPadrao((Boolean) aValue ? (short) 1 : (short) 0);
                    // only one entry may be marked as default; revert the change otherwise
                    int x = 0;
                    for (Object o : getObjects()) {
                        FinalidadeTransferenciaTed form = (FinalidadeTransferenciaTed) o;
                        // A row whose padrao is null is not counted.
                        if (Short.valueOf((short) 1).equals(form.getPadrao())) {
                            x++;
                        }
                        // Example: row C holds 1 and the user ticks row D. The count reaches 2
                        // when the second marked row is met, D is reset to 0 and the user is told
                        // only one TED purpose may be default.
                        if (x <= 1) {
                            vo.setPadrao((Boolean) aValue ? (short) 1 : (short) 0);
                        } else {
                            vo.setPadrao((Boolean) aValue ? (short) 0 : (short) 1);
                            DialogsHelper.showInfo("Somente uma Finalidade TED poder ser marcada como padrão!");
                            // Stops the scan once the edit has been undone, so the message appears
                            // only once.
                            break;
                        }
                    }
                }
                break;
        }
    }
}
