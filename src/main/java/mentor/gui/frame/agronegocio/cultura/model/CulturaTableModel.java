/*
 * Table model that lists Cultura records in four columns: the identifier, the name in columns 1
 * and 2, and the code. Each cell is read straight from the row object. Every edit is refused,
 * whatever the read-only flag of StandardTableModel says.
 */
package mentor.gui.frame.agronegocio.cultura.model;

import com.touchcomp.basementor.model.vo.Cultura;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CulturaTableModel extends StandardTableModel {

    /**
     * Every column class is Object, so the table renders each cell through its toString.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class};

    public CulturaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Cultura vo = (Cultura) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
            case 2:
                return vo.getNome();
            case 3:
                return vo.getCodigo();
        }
        // Any column index past 3 gives null.
        return null;
    }
}
