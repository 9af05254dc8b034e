/*
 * Table model for BusinessIntelligencePref rows, showing identifier, description and a
 * default-profile checkbox. The checkbox maps to preferenciaPadrao, where 1 means default and 0
 * means not. Checking one row clears the flag on every other row, so the list keeps at most one
 * default. The default row's checkbox stays locked until another row takes over.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel;

import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.model.ContatoTableModel;

import java.util.List;

public class BusinessIntelligencePrefModel extends ContatoTableModel {

    private static final TLogger logger = TLogger.get(BusinessIntelligencePrefModel.class);

    public BusinessIntelligencePrefModel(List objects) {
        super(objects);
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
        }
        return Object.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        BusinessIntelligencePref vo = (BusinessIntelligencePref) getObject(rowIndex);
        // Case 2 has no break. A row that is already the default (value 1) falls through to
        // default and is not editable, so it can't be unchecked directly. For example, with A=1
        // and B=0, only B's box is editable.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                if (vo.getPreferenciaPadrao() != (short) 1) {
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BusinessIntelligencePref vo = (BusinessIntelligencePref) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // Shown as a Boolean: true only when the stored value is exactly 1.
                return vo.getPreferenciaPadrao() == (short) 1;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BusinessIntelligencePref vo = (BusinessIntelligencePref) getObject(row);
        switch (column) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                // Expects a non-null Boolean from the checkbox editor, since the ternary unboxes
                // it.
                Boolean aux = (Boolean) aValue;
                vo.setPreferenciaPadrao((aux ? (short) 1 : (short) 0));
                if (aux) {
                    // Example: with rows A=1, B=0 and C=0, checking B sets B to 1, then A and C to
                    // 0. A's box becomes editable again and B's becomes locked.
                    cancelPerfilPadraoOutros(vo);
                }
                // Repaints the whole table, because other rows may have changed as well.
                this.fireTableDataChanged();
                break;
        }
    }

    private void cancelPerfilPadraoOutros(BusinessIntelligencePref vo) {
        List<BusinessIntelligencePref> data = getObjects();
        for (BusinessIntelligencePref aux : data) {
            // Rows are compared with equals, so the row being set must match itself and no other
            // row in that comparison.
            if (!aux.equals(vo)) {
                aux.setPreferenciaPadrao((short) 0);
            }
        }
        fireTableDataChanged();
    }
}
