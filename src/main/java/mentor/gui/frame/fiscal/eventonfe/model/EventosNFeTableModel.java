/*
 * Table model whose rows are Object arrays holding an event at index 0 and a Boolean Exportar flag
 * at index 1. getValueAt maps each column index to a field of the event: the note number and the
 * client come from the own invoice of correction-letter and cancellation events, and column 5
 * returns the flag. setValueAt writes only column 5, back into the row array, so the flag is the
 * only row state this model changes.
 */
package mentor.gui.frame.fiscal.eventonfe.model;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventosNFeTableModel extends StandardTableModel {

    public EventosNFeTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = {false, false, false, false, false, false, false};
    /**
     * Indexed by column; index 6 has no case in getValueAt, so that column reads as null.
     */
    Class[] types = {Long.class, Date.class, Integer.class, String.class, String.class, Boolean.class, Object.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell reports editable, so a JTable does not open an editor on any cell, the Exportar
        // flag included; only direct setValueAt calls change it.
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
        // Each row must be an Object[] with at least two entries and an EventoNFe first; any other
        // row shape fails these casts for every column.
        Object[] o = (Object[]) getObjects().get(rowIndex);
        EventoNFe e = (EventoNFe) o[0];
        Boolean select = (Boolean) o[1];

        switch (columnIndex) {
            // Example: the row {cancellation event, TRUE} shows its identifier, its date, the
            // invoice number, the client person's text, "Cancelamento" and true in columns 0 to 5.
            case 0:
                return e.getIdentificador();
            case 1:
                return e.getDataEvento();
            case 2:
                if (e instanceof EvtNFeCartaCorrecao) {
                    EvtNFeCartaCorrecao c = (EvtNFeCartaCorrecao) e;
                    return c.getNotaFiscalPropria().getNumeroNota();
                } else if (e instanceof EvtNFeCancelamento) {
                    EvtNFeCancelamento c = (EvtNFeCancelamento) e;
                    return c.getNotaFiscalPropria().getNumeroNota();
                }
            case 3:
                if (e instanceof EvtNFeCartaCorrecao) {
                    EvtNFeCartaCorrecao c = (EvtNFeCartaCorrecao) e;
                    return c.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().toString();
                } else if (e instanceof EvtNFeCancelamento) {
                    EvtNFeCancelamento c = (EvtNFeCancelamento) e;
                    return c.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().toString();
                }
            case 4:
                if (e instanceof EvtNFeCartaCorrecao) {
                    return "Carta Correção";
                } else if (e instanceof EvtNFeCancelamento) {
                    return "Cancelamento";
                }
            case 5:
                return select;
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object[] o = (Object[]) getObjects().get(row);
        switch (column) {
            case 5:
                // getValueAt casts this slot to Boolean on every read, whatever the column, so it
                // must hold a Boolean or null.
                o[1] = aValue;
        }
    }

}
