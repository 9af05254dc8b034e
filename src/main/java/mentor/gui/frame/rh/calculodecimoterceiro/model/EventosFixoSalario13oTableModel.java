/*
 * Shows ItemMovimentoFolhaDec rows as a six-column event grid and lets the user mark an item for a
 * typed value and then enter it. The informarValor flag ties the columns together: column 4 writes
 * it as 1 or 0, and column 3 becomes editable only while it is 1. Code, description and type come
 * from the event reached through eventoColaborador and tipoCalculoEvento. Edits go directly into
 * the row objects of the list.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.model;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolhaDec;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventosFixoSalario13oTableModel extends StandardTableModel {

    public EventosFixoSalario13oTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemMovimentoFolhaDec vo = (ItemMovimentoFolhaDec) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                // Value editing needs the flag to be exactly 1; a null flag keeps the cell locked.
                if ((vo.getInformarValor() != null) && (vo.getInformarValor().equals((short) 1))) {
                    return true;
                } else {
                    return false;
                }
            case 4:
                return true;
            case 5: 
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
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
        ItemMovimentoFolhaDec vo = (ItemMovimentoFolhaDec) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
            case 2:
                // Null reference and value display as 0.0, so the Double columns never show empty,
                // while the stored field stays null.
                if (vo.getReferencia() == null) {
                    return 0.0;
                }
                return vo.getReferencia();
            case 3:
                if (vo.getValor() == null) {
                    return 0.0;
                }
                return vo.getValor();
            case 4:
                // Any non-null flag other than 0 shows as checked, whereas setValueAt only ever
                // stores 1 or 0.
                if ((vo.getInformarValor() != null) && (!vo.getInformarValor().equals((short) 0))) {
                    return true;
                }
                 return false;
            case 5:
                // Event type 0 is labeled Provento, and every other type is labeled Desconto.
                if(vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)){
                    return "Provento";
                }
                else {
                    return "Desconto";
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemMovimentoFolhaDec vo = (ItemMovimentoFolhaDec) getObjects().get(row);
        switch (column) {
            case 3:
                // Stored as given, including null, which then reads back as 0.0.
                vo.setValor((Double) aValue);                
                break;
            case 4:
                Boolean marcar = (Boolean) aValue;
                // Unchecking only clears the flag. A value already entered in column 3 is kept but
                // becomes read-only.
                if (marcar) {
                    vo.setInformarValor((short) 1);
                } else {
                    vo.setInformarValor((short) 0);
                }
                break;
        }
    }
}
