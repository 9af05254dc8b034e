/*
 * Table model listing ItemMovimentoFerias rows, each an event in a collaborator's vacation
 * movement. Before a row is read or checked for editing, initializeObject runs Service.initialize
 * on the item and on its EventoColaborador, so the nested event can be reached. Short flags on the
 * item appear as checkboxes. Edits to reference, value and the two flags are written straight back
 * to the item in the list.
 */
package mentor.gui.frame.rh.ferias.model;

import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class EventoFeriasTableModel extends StandardTableModel {

    public EventoFeriasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemMovimentoFerias vo = (ItemMovimentoFerias) getObject(rowIndex);
        initializeObject(vo);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                // Value is editable only while the inform-value flag is non-null and not 0.
                if (vo.getInformarValor() != null
                        && !vo.getInformarValor().equals((short) 0)) {
                    return true;
                } else {
                    return false;
                }
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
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
                return Boolean.class;
            case 6:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemMovimentoFerias vo = (ItemMovimentoFerias) getObject(rowIndex);
        initializeObject(vo);
        switch (columnIndex) {
            case 0:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
            case 2:
                // A missing reference or value displays as 0.0.
                if (vo.getReferencia() == null) {
                    return 0.0;
                }
                return vo.getReferencia();
            case 3:
                // An item with no value shows 0.0.
                if (vo.getValor() == null) {
                    return 0.0;
                }
                return vo.getValor();
            case 4:
                // Any non-zero inform flag counts as checked, while the apportion flag below
                // counts as checked only when it is exactly 1.
                if (vo.getInformarValor() != null
                        && !vo.getInformarValor().equals((short) 0)) {
                    return true;
                } else {
                    return false;
                }
            case 5:
                if (vo.getRatearValores() != null
                        && vo.getRatearValores().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 6:
                // Event kind 0 shows as Provento, and every other value shows as Desconto.
                if (vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                    return "Provento";
                } else {
                    return "Desconto";
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Reads the list directly, without initializeObject, since only the item's own fields are
        // written.
        ItemMovimentoFerias vo = (ItemMovimentoFerias) this.getObjects().get(row);
        switch (column) {
            case 2:
                // Editing the reference also overwrites the value with the same number; for
                // example, typing 8.0 sets both to 8.0. Column 3 changes only the value.
                vo.setReferencia((Double) aValue);
                vo.setValor((Double) aValue);
                break;
            case 3:
                vo.setValor((Double) aValue);
                break;
            case 4:
                Boolean marcar = (Boolean) aValue;
                if (marcar) {
                    vo.setInformarValor((short) 1);
                } else {
                    vo.setInformarValor((short) 0);
                }
                break;
            case 5:
                marcar = (Boolean) aValue;
                if (marcar) {
                    vo.setRatearValores((short) 1);
                } else {
                    vo.setRatearValores((short) 0);
                }
                break;
            default:
                break;
        }
    }

    private void initializeObject(ItemMovimentoFerias vo) {
        // Errors from either call are only logged, and the caller goes on with the object as it
        // stands.
        try {
            Service.initialize(DAOFactory.getInstance().getItemMovimentoFolhaDAO(), vo, 0);
            Service.initialize(DAOFactory.getInstance().getEventoColaboradorDAO(), vo.getEventoColaborador(), 0);
        } catch (ExceptionService ex) {
            Logger.getLogger(EventoFeriasTableModel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
