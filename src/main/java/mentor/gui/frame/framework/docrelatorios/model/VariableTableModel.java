/*
 * Table model that lists a report revision's variables (DocRelVariables) in seven columns:
 * identifier, sequence number, sequence key, text key, description, calculation and reset type.
 * Every column except the identifier is editable, and each edit is written straight into the
 * variable object of that row. The last two columns hold DocRelVariablesCalculation and
 * DocRelVariablesReset objects rather than text, so the editors for those columns must supply such
 * objects.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import com.touchcomp.basementor.model.vo.DocRelVariables;
import com.touchcomp.basementor.model.vo.DocRelVariablesCalculation;
import com.touchcomp.basementor.model.vo.DocRelVariablesReset;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the variables (DocRelVariables) of a report revision; the calculation and reset
 * columns take the objects chosen in their combos.
 */
public class VariableTableModel extends StandardTableModel {

    public VariableTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 1 to 6 are editable; the identifier and any index past 6 are read-only.
        return columnIndex == 1 || columnIndex == 2 || columnIndex == 3 || columnIndex == 4 || columnIndex == 5 || columnIndex == 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                // Object types rather than String, so the editor set for these columns, not the
                // default text editor, supplies the value; the casts in setValueAt depend on that.
                return DocRelVariablesCalculation.class;
            case 6:
                return DocRelVariablesReset.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocRelVariables vo = (DocRelVariables) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrSequencial();
            case 2:
                return vo.getChaveSequencial();
            case 3:
                return vo.getChaveTexto();
            case 4:
                return vo.getDescricao();
            case 5:
                return vo.getCalculo();
            case 6:
                // Returns the reset object itself; with the default renderer the cell shows its
                // toString.
                return vo.getResetType();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        DocRelVariables vo = (DocRelVariables) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setNrSequencial((Short) aValue);
                break;
            case 2:
                vo.setChaveSequencial((String) aValue);
                break;
            case 3:
                vo.setChaveTexto((String) aValue);
                break;
            case 4:
                vo.setDescricao((String) aValue);
                break;
            case 5:
                // A null value clears the calculation; a value of any other type throws
                // ClassCastException.
                vo.setCalculo((DocRelVariablesCalculation) aValue);
                break;
            case 6:
                vo.setResetType((DocRelVariablesReset) aValue);
                break;
            default:
                break;
        }
    }
}
