/*
 * Table model for a collaborator's vacation averages, with one MediaFeriasColaborador per row. The
 * short informarValor flag, where 1 means on, links the columns: it is shown as the column 4
 * checkbox, it unlocks the value in column 3, and clearing it restores the value from
 * valorOriginal. Null references and values are displayed as 0.0, and the event type code is shown
 * as "Referencia" or "Valor".
 */
package mentor.gui.frame.rh.ferias.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.model.vo.MediaFeriasColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MediaFeriasTableModel extends StandardTableModel {

    public MediaFeriasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        MediaFeriasColaborador vo = (MediaFeriasColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                // The value is editable only when informarValor is exactly 1. A null or 0 flag
                // keeps it locked, for example right after column 4 is unticked.
                if ((vo.getInformarValor()) != null && (vo.getInformarValor()).equals((short) 1)) {
                    return true;
                }
                return false;
            case 4:
                return true;
            case 5:
                return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    /**
     * Any index outside 0 to 5 falls back to Object.class instead of throwing.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Boolean.class;
            case 5:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MediaFeriasColaborador vo = (MediaFeriasColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEvento().getCodigo();
            case 1:
                return vo.getEvento().getDescricao();
            case 2:
                // A null reference is displayed as 0.0 without being written back, so the entity
                // stays null until the user edits the cell.
                if ((vo.getReferencia()) == null) {
                    return 0.0;
                }
                return vo.getReferencia();
            case 3:
                if ((vo.getValor()) == null) {
                    return 0.0;
                }
                return vo.getValor();
            case 4: {
                // A null flag is shown as an unticked box, the same as 0.
                if (vo.getInformarValor() != null && vo.getInformarValor().shortValue() == (short) 1) {
                    return true;
                }
                return false;
            }
            case 5:
                // tipoEvento must be non-null, because equals is called on it. A code matching
                // neither enum value shows an empty cell.
                if (vo.getTipoEvento().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue()))
                    return "Referencia";
                else if (vo.getTipoEvento().equals(EnumConstEventoMedias.MEDIA_VALOR.getValue()))
                    return "Valor";
                else
                    return null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        MediaFeriasColaborador vo = (MediaFeriasColaborador) getObjects().get(row);
        MediaFeriasColaborador media = vo;
        switch (column) {
            case 2:
                // A null reference is ignored and the previous one kept, whereas column 3 stores
                // whatever arrives, null included.
                if (aValue != null) {
                    vo.setReferencia((Double) aValue);
                }
                break;
            case 3:
                vo.setValor((Double) aValue);
                break;
            case 4:
                // aValue must be a non-null Boolean, since it is unboxed. Ticking sets the flag to
                // 1. Unticking first resets the value to valorOriginal and then sets the flag to
                // 0. For example, with valorOriginal 150.0 and a typed 200.0, unticking shows
                // 150.0 again and locks column 3.
                Boolean antecipado = (Boolean) aValue;
                if (antecipado) {
                    vo.setInformarValor((short) 1);
                } else {
                    vo.setValor(media.getValorOriginal());
                    vo.setInformarValor((short) 0);
                }
                break;
        }
    }
}
