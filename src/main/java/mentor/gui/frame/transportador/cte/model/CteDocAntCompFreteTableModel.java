/*
 * Table model over ItemCteDocAnt rows: column 0 shows the freight component's text, column 1 its
 * value, and column 2 is a button column whose clicks reach action. Both the typed value and the
 * chosen component are written straight into the row object.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ItemCteDocAnt;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Freight components of an earlier CT-e: the component, chosen with the button column, and its
 * value, typed.
 */
public class CteDocAntCompFreteTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Column 2 holds no data and getValueAt returns null for it, so it is typed as Object.
     */
    private final Class[] types = new Class[]{String.class, Double.class, Object.class};

    public CteDocAntCompFreteTableModel(List objects) {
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
        // Column 0 stays read-only; its component changes only through the button in column 2.
        return columnIndex == 1 || columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCteDocAnt vo = (ItemCteDocAnt) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a component shows an empty cell.
                return vo.getComponenteFrete() != null ? vo.getComponenteFrete().toString() : null;
            case 1:
                return vo.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The edited value is cast to Double and stored without firing an update event, unlike
        // action.
        if (columnIndex == 1) {
            ((ItemCteDocAnt) getObject(rowIndex)).setValor((Double) aValue);
        }
    }

    /**
     * The button column picks the freight component with the finder; a cancelled finder keeps the
     * one the row had.
     */
    @Override
    public void action(JTable table, int row, int column) {
        ComponenteFrete componente = (ComponenteFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOComponenteFrete());
        if (componente != null) {
            ((ItemCteDocAnt) getObject(row)).setComponenteFrete(componente);
            // The whole row is redrawn, so column 0 shows the newly chosen component.
            fireTableRowsUpdated(row, row);
        }
    }
}
