/*
 * Adapts a list of support tickets to a ten-column table: eight data columns read from each ticket
 * on demand, one of them derived from the ticket's forecast log, followed by two button columns.
 * Only the button columns count as editable, so a click can reach a button cell. The model also
 * implements the button column listener interface, whose action method receives the clicked table,
 * row and column.
 */
package mentor.gui.frame.framework.aboutmentor.model;

import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouchPrev;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of the support tickets: id, protocol, description, status, opening, latest forecast,
 * closing and local update dates; columns 8 and 9 hold the reopen and rate buttons, whose clicks
 * reach action.
 */
public class StatusTickAtendTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public StatusTickAtendTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the button columns take a click.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 to 7 hold data and stay read-only; if the column count changes, these two
        // indexes must stay in step with getColumnCount and getColumnClass.
        return columnIndex == 8 || columnIndex == 9;
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Integer.class;
            case 2:
                return String.class;
            case 3:
                return Short.class;
            case 4:
            case 5:
            case 6:
            case 7:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LocalTicketAtendTouch vo = (LocalTicketAtendTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrProtocolo();
            case 2:
                return vo.getObservacao();
            case 3:
                return vo.getStatus();
            case 4:
                return vo.getDataCadastro();
            case 5:
                // Column 5 is not stored on the ticket but taken from the end of its forecast log.
                return getUltimaPrevisao(vo);
            case 6:
                return vo.getDataFechamento();
            case 7:
                return vo.getDataAtualizacao();
            // Columns 8 and 9, and any other index, get null here.
            default:
                return null;
        }
    }

    /**
     * The forecast date of the last forecast change, or null when there is none.
     */
    private Date getUltimaPrevisao(LocalTicketAtendTouch vo) {
        List previsoes = vo.getLogsPrevisoes();
        if (previsoes == null || previsoes.isEmpty()) {
            return null;
        }
        // Only the position in the list counts, not the dates: with three entries the one at index
        // 2 is shown, even if an earlier entry has a later forecast date.
        return ((LocalTicketAtendTouchPrev) previsoes.get(previsoes.size() - 1)).getDataPrevisao();
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    @Override
    public void action(JTable table, int row, int column) {
    }
}
