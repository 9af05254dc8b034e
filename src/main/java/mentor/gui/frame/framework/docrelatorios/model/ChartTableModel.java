/*
 * Table model that shows a report revision's charts (DocRelCharts) in four columns: identifier,
 * sequence number, sequence key and description. Only the description can be edited, and it is
 * written back into the chart object.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import com.touchcomp.basementor.model.vo.DocRelCharts;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Charts of a report revision: identifier, sequence, sequence key and description, which is typed
 * in the table; the details are edited beside it.
 */
public class ChartTableModel extends StandardTableModel {

    public ChartTableModel(List charts) {
        super(charts);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Index 0 is the Long identifier and 1 the Short sequence number; index 2, 3 and any
        // higher index report String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the description column can be edited, and setValueAt also ignores every other
        // index.
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocRelCharts c = (DocRelCharts) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getIdentificador();
            case 1:
                return c.getNrSequencial();
            case 2:
                return c.getChaveSequencial();
            default:
                return c.getDescricao();
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // The cast needs a String, which the String column class lets the table's editor supply.
        if (columnIndex == 3) {
            ((DocRelCharts) getObject(rowIndex)).setDescricao((String) value);
        }
    }
}
