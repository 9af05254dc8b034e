/*
 * Table model for a list of BusinessIntelligencePrefAss rows. It exposes name, position and
 * identification document as three String columns. Every cell can be edited, and edits are written
 * straight into the row object. Column indices follow BusinessIntelligencePrefAssColumnModel.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel;

import com.touchcomp.basementor.model.vo.BusinessIntelligencePrefAss;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.model.ContatoTableModel;

import java.util.List;

public class BusinessIntelligencePrefAssModel extends ContatoTableModel {

    private static final TLogger logger = TLogger.get(BusinessIntelligencePrefAssModel.class);

    public BusinessIntelligencePrefAssModel(List objects) {
        super(objects);
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
        }
        return Object.class;
    }

    /**
     * Returns true for every row and column.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        BusinessIntelligencePrefAss vo = (BusinessIntelligencePrefAss) getObject(rowIndex);
        switch (columnIndex) {
            default:
                return true;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BusinessIntelligencePrefAss vo = (BusinessIntelligencePrefAss) getObject(rowIndex);
        // Any column outside 0 to 2 yields null.
        switch (columnIndex) {

            case 0:
                return vo.getNome();
            case 1:
                return vo.getCargo();
            case 2:
                return vo.getDocumentoIdentificacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BusinessIntelligencePrefAss vo = (BusinessIntelligencePrefAss) getObject(row);
        // Values are cast to String, so the editor must supply strings. Unknown columns are
        // ignored, and no change event is fired here.
        switch (column) {
            case 0:
                vo.setNome((String) aValue);
                break;
            case 1:
                vo.setCargo((String) aValue);
                break;
            case 2:
                vo.setDocumentoIdentificacao((String) aValue);
                break;
        }
    }
}
