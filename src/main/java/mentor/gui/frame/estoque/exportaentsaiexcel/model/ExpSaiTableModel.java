/*
 * Lists export options by description, each with a tick box marking whether it is exported. Only
 * the tick box, column 1, accepts edits, which setValueAt writes to the row's export flag before
 * firing a cell update.
 */
package mentor.gui.frame.estoque.exportaentsaiexcel.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.estoque.exportaentsaiexcel.ExportEntSai;

/**
 * Table model over ExportEntSai rows. Column indexes line up with ExpSaiColumnModel.
 */
public class ExpSaiTableModel extends StandardTableModel {

    public ExpSaiTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                // A Boolean column class makes the default JTable renderer draw a check box.
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ExportEntSai vo = (ExportEntSai) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getExport();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ExportEntSai vo = (ExportEntSai) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setExport((Boolean) aValue);
                break;
        }
        // Fired for any column, although only column 1 writes anything.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
