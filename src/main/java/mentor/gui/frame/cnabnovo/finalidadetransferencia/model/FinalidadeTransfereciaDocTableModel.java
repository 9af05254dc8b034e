/*
 * Adapts a list of FinalidadeTransferenciaDoc objects to a Swing table with three editable
 * columns: code, description and a default flag. getValueAt turns the stored short padrao into a
 * Boolean. setValueAt converts it back, then scans the whole list so that a second default is
 * refused. Edits are written directly onto the row objects returned by getObjects.
 */
package mentor.gui.frame.cnabnovo.finalidadetransferencia.model;

import com.touchcomp.basementor.model.vo.FinalidadeTransferenciaDoc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class FinalidadeTransfereciaDocTableModel extends StandardTableModel {

    public FinalidadeTransfereciaDocTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    /**
     * Indexed by column, so its length must stay in step with getColumnCount; all three columns
     * accept edits.
     */
    boolean[] canEdit = new boolean[]{
            true, true, true};

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
    /**
     * Column 2 is Boolean so the flag is edited as a check box rather than typed as text.
     */
    Class[] types = new Class[]{
            java.lang.String.class, java.lang.String.class, java.lang.Boolean.class};

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FinalidadeTransferenciaDoc vo = (FinalidadeTransferenciaDoc) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // A null object or field shows as an empty string instead of null.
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
                    // padrao is unboxed and compared by value: 1 shows ticked and any other value
                    // unticked, while a null padrao falls through to FALSE.
                    return vo.getPadrao() == (short) 1 ? Boolean.TRUE : Boolean.FALSE;
                }
                return Boolean.FALSE;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        FinalidadeTransferenciaDoc vo = (FinalidadeTransferenciaDoc) getObjects().get(row);
        switch (column) {
            case 0:
                // A null value leaves the stored field unchanged.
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
                    // The requested flag is written before the scan, so the edited row is counted
                    // along with the others.
                    vo.setPadrao((Boolean) aValue ? (short) 1 : (short) 0);
                    // only one entry may be marked as default; revert the change otherwise
                    int x = 0;
                    for (Object o : getObjects()) {
                        FinalidadeTransferenciaDoc fin = (FinalidadeTransferenciaDoc) o;
                        // A row with a null padrao counts as not marked.
                        if (fin.getPadrao() != null && fin.getPadrao().equals((short) 1)) {
                            x++;
                        }
                        // Example: row A already holds 1 and the user ticks row B. The scan counts
                        // A and B, x reaches 2, B is set back to 0 and the message is shown.
                        // Unticking a row while it is the only default lowers the count, so that
                        // edit stands.
                        if (x <= 1) {
                            vo.setPadrao((Boolean) aValue ? (short) 1 : (short) 0);
                        } else {
                            vo.setPadrao((Boolean) aValue ? (short) 0 : (short) 1);
                            DialogsHelper.showInfo("Somente uma Finalidade DOC poder ser marcada como padrão!");
                            // Leaving at the first excess means the message is shown once per edit
                            // and the revert is not repeated.
                            break;
                        }
                    }
                }
                break;
        }
    }
}
