/*
 * Adapts a list of ItemDiasGozoFerias objects to a six-column Swing table and reacts to the search
 * button in column 5. Reads go through getValueAt and typed edits through setValueAt. Both an edit
 * of the event code in column 3 and a click on the button end in setEvento. setEvento looks up a
 * TipoCalculoEvento and stores it on the row's object, and when the lookup fails it clears that
 * value and shows the error.
 */
package mentor.gui.frame.rh.diasgozoferias.model;

import com.touchcomp.basementor.model.vo.ItemDiasGozoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class ItemDiasGozoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());

    public ItemDiasGozoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column: the index and the event description are read-only, while the day counts,
     * the event code and the search button can be edited.
     */
    boolean[] canEdit = new boolean[]{
        false, true, true, true, false, true
    };
    /**
     * Column classes in the same order; column 3 is Long because setValueAt casts an edited code
     * to Long, and column 5 is marked as the button column.
     */
    Class[] types = new Class[]{
        Short.class, Short.class, Short.class, Long.class, String.class, ContatoButtonColumn.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemDiasGozoFerias vo = (ItemDiasGozoFerias) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getIndice() != null) {
                    return vo.getIndice();
                }
                // A null index or day count is shown as zero rather than as an empty cell; the
                // same holds for columns 1 and 2.
                return (short) 0;
            case 1:
                if (vo.getNrDiasFaltas() != null) {
                    return vo.getNrDiasFaltas();
                }
                return (short) 0;
            case 2:
                if (vo.getNrDiasGozoFerias() != null) {
                    return vo.getNrDiasGozoFerias();
                }
                return (short) 0;
            case 3:
                if (vo.getTipoCalculo() != null) {
                    return vo.getTipoCalculo().getEvento().getCodigo();
                }
            // With no TipoCalculo set, case 3 runs on into case 4 and then into default, so both
            // event cells return null.
            case 4:
                if (vo.getTipoCalculo() != null) {
                    return vo.getTipoCalculo().getEvento().getDescricao();
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        ItemDiasGozoFerias vo = (ItemDiasGozoFerias) obj;
        switch (column) {
            case 1:
                // Null edits are ignored and the previous value is kept; columns 0, 4 and 5 are
                // never written here.
                if (aValue != null) {
                    vo.setNrDiasFaltas((Short) aValue);
                }
                break;
            case 2:
                if (aValue != null) {
                    vo.setNrDiasGozoFerias((Short) aValue);
                }
                break;
            case 3:
                if (aValue != null) {
                    setEvento(vo, (Long) aValue);
                }
                break;
            default:
                return;
        }
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        ItemDiasGozoFerias vo = (ItemDiasGozoFerias) getObject(rowIndex);
        // Only the button column triggers a lookup, and it passes a null code to EventoUtilities.
        if (columnIndex == 5) {
            setEvento(vo, null);
        }
    }

    /**
     * Both failure paths log the error, show its message and clear TipoCalculo, so a failed lookup
     * never leaves the previous event on the row.
     */
    private void setEvento(ItemDiasGozoFerias vo, Long codigo) {
        try {
            TipoCalculoEvento tp = EventoUtilities.findTipoCalculoEvento(codigo);
            vo.setTipoCalculo(tp);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            vo.setTipoCalculo(null);
        } catch (TipoCalculoEventoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            vo.setTipoCalculo(null);
        }
    }

}
