/*
 * Table model that lists the steps of an interactive wizard: identifier, the description of the
 * menu node each step opens, and the record id. The record id is the only editable column.
 */
package mentor.gui.frame.framework.interactivewizard.model;

import com.touchcomp.basementor.model.vo.ComponentesIntWizard;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Steps of an interactive wizard, in their order: the menu resource of each and the id of the
 * record it opens, which is typed in the table.
 */
public class CompInteractWizTableModel extends StandardTableModel {

    public CompInteractWizTableModel(List componentes) {
        super(componentes);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Index 2 and above report Integer, which matches the Integer id read and written there.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Integer.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ComponentesIntWizard c = (ComponentesIntWizard) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getIdentificador();
            case 1:
                // A step with no node shows an empty cell instead of throwing
                // NullPointerException.
                return c.getNodo() != null ? c.getNodo().getDescricao() : null;
            default:
                return c.getIdRegistro();
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Other columns are ignored; the cast needs an Integer, which the Integer column class
        // lets JTable's number editor provide.
        if (columnIndex == 2) {
            ((ComponentesIntWizard) getObject(rowIndex)).setIdRegistro((Integer) value);
        }
    }
}
