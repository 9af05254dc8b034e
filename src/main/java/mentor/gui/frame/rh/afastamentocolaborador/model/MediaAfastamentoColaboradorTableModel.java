/*
 * A table model over MediaAfastamentoColaborador rows. Each row shows the event of its calculation
 * type, its reference and value, an inform-value switch stored as the short 1 or 0, and a text
 * label for the average type. The reference and the switch are always editable, but the value is
 * editable only while the switch is on. So ticking column 4 through setValueAt unlocks column 3
 * for that same row.
 */
package mentor.gui.frame.rh.afastamentocolaborador.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.model.vo.MediaAfastamentoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MediaAfastamentoColaboradorTableModel extends StandardTableModel {

    public MediaAfastamentoColaboradorTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        MediaAfastamentoColaborador vo = (MediaAfastamentoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                // For example, informarValor 1 makes the value editable, while 0 or null keeps it
                // locked.
                if (vo.getInformarValor() != null && vo.getInformarValor().equals((short) 1)) {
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
        MediaAfastamentoColaborador vo = (MediaAfastamentoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculoEvento().getEvento().getDescricao();
            case 2:
                // A null reference or value is shown as 0.00, so the Double column never receives
                // null. The object itself stays null until the cell is edited.
                if (vo.getReferencia() == null)
                    return 0.00;
                else
                    return vo.getReferencia();
            case 3:
                if (vo.getValor() == null)
                    return 0.00;
                else
                    return vo.getValor();
            case 4:
                // Any value other than 1, including null, shows as unticked.
                if ((vo.getInformarValor() != null) && (vo.getInformarValor().shortValue() == 1))
                    return true;
                else
                    return false;
            case 5:
                // The stored type is compared against the values of EnumConstEventoMedias. A type
                // matching neither MEDIA_REFERENCIA nor MEDIA_VALOR falls through to the
                // not-configured label.
                if (vo.getTipoMedia().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue()))
                    return "Referencia";
                else if (vo.getTipoMedia().equals(EnumConstEventoMedias.MEDIA_VALOR.getValue()))
                    return "Valor";
                else
                    return "Não configurado como Media";
        }
        // Any column index above 5 returns null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        MediaAfastamentoColaborador vo = (MediaAfastamentoColaborador) getObjects().get(row);
        switch (column) {
            case 2:
                // A null edit is ignored, and the stored reference is kept as it was.
                if (aValue != null)
                    vo.setReferencia((Double) aValue);
                break;
            case 3:
                vo.setValor((Double) aValue);
                break;
            case 4:
                // The checkbox state is mapped to the short flag that isCellEditable and
                // getValueAt read: true stores 1 and false stores 0.
                Boolean antecipado = (Boolean) aValue;
                if (antecipado) {
                    vo.setInformarValor((short) 1);
                } else {
                    vo.setInformarValor((short) 0);
                }
                break;
        }
    }
}
