/*
 * Lists File objects in one read-only column that shows each file's absolute path.
 */
package mentor.gui.frame.transportador.cte.model;

import java.io.File;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FileCTeTableModel extends StandardTableModel {

    public FileCTeTableModel(List objects) {
        super(objects);
    }

    /**
     * These arrays are indexed directly by column, so both must grow along with getColumnCount.
     */
    private boolean[] editable = new boolean[]{
            false};
    Class[] types = new Class[]{
            java.lang.String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a File; the displayed text comes from getAbsolutePath.
        File vo = (File) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getAbsolutePath();
            default:
                return null;
        }
    }
}
