/*
 * Table model that lists a report revision's parameters (DocRelParams): a read-only identifier and
 * the parameter's class name. The class name is the only editable column and is written straight
 * into the parameter object.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import com.touchcomp.basementor.model.vo.DocRelParams;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the parameters (DocRelParams) of a report revision: the class of each parameter.
 */
public class ParamsTableModel extends StandardTableModel {

    public ParamsTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the class column can be edited, and setValueAt ignores every other index as well.
        return columnIndex == 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocRelParams vo = (DocRelParams) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Returned as stored; a null class name shows as an empty cell with the default
                // renderer.
                return vo.getClasseParametro();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        DocRelParams vo = (DocRelParams) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The cast expects a String, the type this column reports to the table's editor.
                vo.setClasseParametro((String) aValue);
                break;
            default:
                break;
        }
    }
}
