/*
 * Backs the grid of correction items, one TagCartCorrecaoFilho per row, showing its tag, the new
 * value and the changed item number. A null tag or value displays as empty text, while a null item
 * number stays null. Edits go straight into the row object through setValueAt, which ignores null
 * input, and the tag column is never editable.
 */
package mentor.gui.frame.transportador.eventocartacorrecaocte.model;

import com.touchcomp.basementor.model.vo.TagCartCorrecaoFilho;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TagCartCorrecaoFilhoCTeTableModel extends StandardTableModel {

    public TagCartCorrecaoFilhoCTeTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        TagCartCorrecaoFilho vo = (TagCartCorrecaoFilho) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                // The item-number cell is editable only when the parent group's item number is 1;
                // for example, a parent with nroItem 2 falls through to default and returns false.
                if (vo.getTagCartCorrecaoPai().getNroItem().shortValue() == 1) {
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TagCartCorrecaoFilho vo = (TagCartCorrecaoFilho) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getTag() != null) {
                    return vo.getTag();
                } else {
                    return "";
                }
            case 1:
                if (vo.getCampoAlterado() != null) {
                    return vo.getCampoAlterado();
                }
                else{
                    return "";
                }
            case 2:
                if (vo.getNrAlterado() != null) {
                    return vo.getNrAlterado();
                }
                else{
                    return null;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        TagCartCorrecaoFilho vo = (TagCartCorrecaoFilho) obj;
        switch (column) {
            case 1:

                // A null edit leaves the stored value unchanged rather than clearing it.
                if (aValue != null) {
                    vo.setCampoAlterado((String) aValue);
                }
                break;
            case 2:
                if (aValue != null) {
                    // The cast matches Integer, the class getColumnClass reports for column 2.
                    vo.setNrAlterado((Integer) aValue);
                }
                break;
        }
    }
}
