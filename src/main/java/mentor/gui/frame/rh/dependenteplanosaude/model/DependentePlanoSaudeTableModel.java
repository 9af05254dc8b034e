/*
 * Read-only two-column table model for DependentePlanoSaude rows, filled from each dependant's
 * name.
 */
package mentor.gui.frame.rh.dependenteplanosaude.model;

import com.touchcomp.basementor.model.vo.DependentePlanoSaude;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DependentePlanoSaudeTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class};

    public DependentePlanoSaudeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so rows change only through the list held by StandardTableModel.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a DependentePlanoSaude, or this cast throws ClassCastException.
        DependentePlanoSaude vo = (DependentePlanoSaude) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNome();
        }
        // Any column other than 0 reaches this line and shows an empty cell.
        return null;
    }
}
