/*
 * Shows a read-only list with one TicketFiscalTerceiros per row and a single String column holding
 * the ticket's plate. canEdit and types each have one entry to match getColumnCount of 1, so any
 * column index other than 0 throws ArrayIndexOutOfBoundsException in isCellEditable and
 * getColumnClass.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros.model;

import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TicketFiscalTerceirosPlacasAbertasTableModel extends StandardTableModel {

    public TicketFiscalTerceirosPlacasAbertasTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
            false
    };
    Class[] types = new Class[]{
            String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TicketFiscalTerceiros vo = (TicketFiscalTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The plate is returned as stored on the ticket, with no formatting.
                return vo.getPlaca();
        }
        return null;
    }
}
