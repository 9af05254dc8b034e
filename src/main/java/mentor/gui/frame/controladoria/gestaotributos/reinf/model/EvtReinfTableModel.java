/*
 * Presents each ReinfEvento row, mostly through its ReinfPreEvento, as nine display columns in the
 * same layout as EvtReinfColumnModel. getValueAt reads from the event and its pre-event and turns
 * short codes into Portuguese labels. setValueAt writes back only column 5, the start-of-validity
 * date, and isCellEditable makes that the only editable cell. Both methods cast the row object to
 * ReinfEvento, so the list given to the constructor must hold only that type.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class EvtReinfTableModel extends StandardTableModel {

    public EvtReinfTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the start-of-validity column accepts edits; all other columns, including the end
        // date, are read-only.
        if (columnIndex == 5) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Fixed at nine to line up with the column model and with the cases handled in getValueAt.
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            default:
                return Object.class;

        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The edit is stored on the pre-event, not on the event itself, and getValueAt column 5
        // reads that same pre-event field back.
        ReinfEvento evt = (ReinfEvento) getObjects().get(row);
        ReinfPreEvento vo = evt.getPreEvento();
        switch (column) {
            case 5:
                // The value is cast to String and parsed with DateUtil.strToDate, so the editor
                // for this column must hand in text.
                vo.setDataInicioValidade(DateUtil.strToDate((String) aValue));
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ReinfEvento evt = (ReinfEvento) getObjects().get(rowIndex);
        ReinfPreEvento vo = evt.getPreEvento();
        switch (columnIndex) {
            case 0:
                // A row whose event has no identifier yet shows 0 instead of an empty cell.
                if (evt.getIdentificador() != null) {
                    return evt.getIdentificador();
                } else {
                    return 0l;
                }
            case 1:
                return vo.getIdentificador();
            case 2:
                // The client takes precedence: if both a client and a supplier acquisition are
                // set, the client is shown. With neither set, the pre-event's user is returned.
                if ((vo.getAquisicaoCliente() == null) && (vo.getAquisicaoFornecedor() == null)) {
                    return vo.getUsuario();
                } else if (vo.getAquisicaoCliente() != null) {
                    return vo.getAquisicaoCliente().getCliente().toString();
                } else {
                    return vo.getAquisicaoFornecedor().getFornecedor().toString();
                }
            case 3:
                return vo.getTipoEventoReinf().getCodigo().toUpperCase();
            case 4:
                // The short type code is compared with the three enum values. Any other code
                // displays as "INDEFINIDO".
                if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value) {
                    return "Alteração";
                } else if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value) {
                    return "Inclusão";
                } else if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_EXLUSAO.value) {
                    return "Exclusão";
                } else {
                    return "INDEFINIDO";
                }
            case 5:
                return vo.getDataInicioValidade();
            case 6:
                return vo.getDataFimVal();
            case 7:
                // Status comes from the event linked back from the pre-event. No linked event
                // reads as not sent, status 0 as sent and authorized, 1 as error and 2 as
                // processing. Any other status falls through the break to the final return null.
                if (vo.getReinfEvento() == null) {
                    return "Não Enviado";
                } else if (vo.getReinfEvento().getStatus().equals(0l)) {
                    return "Enviado e Autorizado";
                } else if (vo.getReinfEvento().getStatus().equals(1l)) {
                    return "Erro";
                } else if (vo.getReinfEvento().getStatus().equals(2l)) {
                    return "Em processamento";
                }
                break;
            case 8:
                // The receipt number is shown only once a linked event exists; otherwise the cell
                // gets an empty string.
                return vo.getReinfEvento() != null ? vo.getReinfEvento().getNrRecibo() : "";
        }
        return null;
    }
}
