/*
 * Shows and edits a list of FolhaComplementarPeriodoItem rows as seven columns: event code and
 * description, event value, a fixed 0.0, the complement value, a kind label and an Informar Valor
 * flag. The flag controls editing. Ticking column 6 calls setValueAt, which stores informarValor
 * as 1, and from then on isCellEditable lets column 4 be edited. Clearing the flag stores 0 and
 * locks column 4 again. Values typed into column 4 are written straight to valorComplemento on the
 * row object in the list.
 */
package mentor.gui.frame.rh.complementosalario.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventosPagComplementarTableModel extends StandardTableModel {

    public EventosPagComplementarTableModel(List objects) {
        super(objects);
    }
    /**
     * Column classes by model index; each must match the type getValueAt returns for that column,
     * such as Boolean at index 6 for the flag.
     */
    Class[] types = new Class[]{
            java.lang.String.class,
            java.lang.String.class,
            java.lang.Double.class,
            java.lang.Double.class,
            java.lang.Double.class,
            java.lang.String.class,
            java.lang.Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        FolhaComplementarPeriodoItem vo = (FolhaComplementarPeriodoItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                // Only rows whose informarValor equals 1 accept a typed value; the literal is cast
                // to short so it boxes to a Short, the same kind setValueAt stores.
                if (vo.getInformarValor().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 5:
                return false;
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FolhaComplementarPeriodoItem vo = (FolhaComplementarPeriodoItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculoEvento().getEvento().getCodigo().toString();
            case 1:
                return vo.getTipoCalculoEvento().getEvento().getDescricao();
            case 2:
                return vo.getValorEvento();
            case 3:
                // Constant column; the column model adds no view column for index 3.
                return 0.0;
            case 4:
                return vo.getValorComplemento();
            case 5:
                // Picks the label from the rubric type code. Codes 1 and 2 use the event's own
                // type, giving Provento or Desconto, or null if it is neither. Code 3 gives
                // Informativa. Any other code, for example 4, gives Inf. Dedutora.
                if (vo.getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1") || vo.getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2")) {
                    if (vo.getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        return "Provento";
                    } else if (vo.getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) {
                        return "Desconto";
                    }
                    return null;
                } else if (vo.getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("3")) {
                    return "Informativa";
                } else {
                    return "Inf. Dedutora";
                }
            case 6:
                if (vo.getInformarValor().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        FolhaComplementarPeriodoItem vo = (FolhaComplementarPeriodoItem) getObjects().get(row);
        switch (column) {
            case 4:
                // Expects a Double from the editor; the value replaces valorComplemento directly,
                // with no range check.
                vo.setValorComplemento((Double) aValue);
                break;
            case 6:
                // Unboxes the edited value as a boolean, so the editor must hand over a non-null
                // Boolean; true stores 1 and false stores 0, the same values the column 4
                // editability check reads.
                boolean retValue = (boolean) aValue;
                if (retValue) {
                    vo.setInformarValor((short) 1);
                } else {
                    vo.setInformarValor((short) 0);
                }
                break;
            default:
                break;
        }
    }
}
