/*
 * Presents CT-e events as read-only table rows, where each row is an Object array holding the
 * event at position 0 and an export flag at position 1. getValueAt unpacks that pair. For the CT-e
 * number, the tomador's name and the event type label, it branches on whether the event is an
 * EvtCTeCartaCorrecao or an EvtCTeCancelamento. setValueAt writes only column 5, storing it in
 * slot 1 of the row array, so the flag can change even though isCellEditable reports every cell as
 * read-only.
 */
package mentor.gui.frame.transportador.eventocartacorrecaocte.model;

import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventosCTeTableModel extends StandardTableModel {

    public EventosCTeTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false
    };
    /**
     * Column classes by model index, read by getColumnClass; index 5 is Boolean to match the
     * export flag held in slot 1 of each row.
     */
    Class[] types = new Class[]{
        Long.class, Date.class, Integer.class, String.class, String.class, Boolean.class, Object.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] h = (Object[]) getObjects().get(rowIndex);
        EventoCTe vo = (EventoCTe) h[0];
        Boolean b = (Boolean) h[1];
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEvento();
            case 2:
                // Both event subtypes expose getCte, so the number is read from the CT-e the event
                // refers to.
                if (vo instanceof EvtCTeCartaCorrecao) {
                    return ((EvtCTeCartaCorrecao) vo).getCte().getNumero();
                } else if (vo instanceof EvtCTeCancelamento) {
                    return ((EvtCTeCancelamento) vo).getCte().getNumero();
                }
            case 3:
                if (vo instanceof EvtCTeCartaCorrecao) {
                    return ((EvtCTeCartaCorrecao) vo).getCte().getClienteTomador().getCliente().getPessoa().toString();
                } else if (vo instanceof EvtCTeCancelamento) {
                    return ((EvtCTeCancelamento) vo).getCte().getClienteTomador().getCliente().getPessoa().toString();
                }
            case 4:
                if (vo instanceof EvtCTeCartaCorrecao) {
                    return "Carta Correção";
                } else if (vo instanceof EvtCTeCancelamento) {
                    return "Cancelamento";
                }
            case 5:
                return b;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        final Object[] h = (Object[]) getObjects().get(row);
        switch (column) {
            case 5:
                // The new flag is stored straight into the row array held by the list, so any code
                // holding that list sees the change.
                h[1] = aValue;
                break;
            default:
                break;
        }
    }
}
