/*
 * Presents RelacionamentoPessoaAgEmailLog objects as read-only rows; getValueAt maps column 0 to
 * the send date, column 1 to the next send date and column 2 to the recipients.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.RelacionamentoPessoaAgEmailLog;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelAgendaEmailLogTableModel extends StandardTableModel {

    public RelAgendaEmailLogTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * getColumnClass reads this array by index, so it needs one entry per column; an index of 3 or
     * more throws ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{String.class, String.class, String.class};

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelacionamentoPessoaAgEmailLog vo = (RelacionamentoPessoaAgEmailLog) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataEnvio();
            case 1:
                return vo.getDataProximoEnvio();
            case 2:
                return vo.getDestinatarios();
        }
        // Any column index other than 0 to 2 yields null.
        return null;
    }
}
