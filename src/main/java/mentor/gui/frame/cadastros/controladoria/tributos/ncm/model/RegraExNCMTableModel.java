/*
 * Lists RegraExcecaoNCM objects as identifier, code and description, and lets the user edit code
 * and description in place. setValueAt writes each edit into the row's object, and
 * fireTableCellUpdated announces it.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.ncm.model;

import com.touchcomp.basementor.model.vo.RegraExcecaoNCM;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over RegraExcecaoNCM rows. Column indexes line up with RegraExNCMColumnModel.
 */
public class RegraExNCMTableModel extends StandardTableModel {

    public RegraExNCMTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Cases 1 and 2 share one return: code and description are editable. The identifier in
        // column 0 is not.
        switch (columnIndex) {
            case 1:
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RegraExcecaoNCM vo = (RegraExcecaoNCM) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getDescricao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        RegraExcecaoNCM vo = (RegraExcecaoNCM) getObject(rowIndex);
        // Both edited columns are String-typed, so aValue must be a String or null, or the cast
        // throws ClassCastException.
        switch (columnIndex) {
            case 1:
                vo.setCodigo((String) aValue);
                break;
            case 2:
                vo.setDescricao((String) aValue);
                break;
        }
        // Runs after the switch so listeners redraw the changed cell.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
