/*
 * Shows a list of ArquivamentoDoc objects as a two-column table of identifier and description,
 * where only the description can be edited. Reads go straight to the getters of the row's object.
 * Edits write back into that same object, so the table changes the list's objects in place rather
 * than keeping its own copy.
 */
package mentor.gui.frame.arquivamentodoc.model;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ArquivamentoTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ArquivamentoTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 1, the description, accepts edits; the identifier column and any other index
     * stay read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Object.class;
        }
    }

    /**
     * The row index picks the object at that position in the backing list, so list order is row
     * order; an index past the end fails in the list's get.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ArquivamentoDoc vo = (ArquivamentoDoc) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ArquivamentoDoc vo = (ArquivamentoDoc) getObjects().get(row);
        switch (column) {
            // Text longer than 200 characters is cut to its first 200, so a 250-character entry
            // keeps characters 0 to 199; a null value is stored unchanged.
            case 1:
                vo.setDescricao((String) aValue);
                if ((vo.getDescricao() != null) && (vo.getDescricao().length() > 200)) {
                    vo.setDescricao(vo.getDescricao().substring(0, 200));
                }
                break;
        }
    }

}
