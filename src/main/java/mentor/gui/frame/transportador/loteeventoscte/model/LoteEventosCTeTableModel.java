/*
 * Read-only table of CT-e events. Each row is an EventoCTe, shown as its identifier, event info
 * and status.
 */
package mentor.gui.frame.transportador.loteeventoscte.model;

import com.touchcomp.basementor.model.vo.EventoCTe;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LoteEventosCTeTableModel extends StandardTableModel {

    /**
     * Column classes by index, in the same order as the cases of getValueAt.
     */
    private final Class[] types = new Class[]{Object.class, String.class, Double.class};

    public LoteEventosCTeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        // Each row object must be an EventoCTe; any other object fails on this cast.
        EventoCTe vo = (EventoCTe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getInfEvento();
            case 2:
                return vo.getStatus();
        }
        // Reached only for an index outside 0 to 2.
        return null;
    }
}
