/*
 * Read-only table model for ReinfPreEvento rows. Each row combines the pre-event's own fields with
 * data from its linked ReinfEvento, when one exists: the batch identifier, the status and the
 * receipt number. No cell is editable, and setValueAt discards any value it receives.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PreEvtReinfTableModel extends StandardTableModel {

    public PreEvtReinfTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column classes match the nine cases of getValueAt; any other index gets Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
        }
        return Object.class;
    }

    /**
     * Empty, so no call can change a row.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ReinfPreEvento vo = (ReinfPreEvento) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getUsuario();
            case 2:
                // The event-type code is shown upper-cased.
                return vo.getTipoEventoReinf().getCodigo().toUpperCase();
            case 3:
                // Maps the stored short type to a label by comparing it with the alteration,
                // inclusion and exclusion values of EnumEsocialTipoEvento. Any other value shows
                // "INDEFINIDO".
                if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value) {
                    return "Alteração";
                } else if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value) {
                    return "Inclusão";
                } else if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_EXLUSAO.value) {
                    return "Exclusão";
                }
                 return "INDEFINIDO";
            case 4:
                // Each step (event, batch, batch identifier) is checked, so a gap at any level
                // shows 0L in this Long column.
                if (vo.getReinfEvento() != null && vo.getReinfEvento().getReinfLoteEventos() != null
                        && vo.getReinfEvento().getReinfLoteEventos().getIdentificador() != null) {
                    return vo.getReinfEvento().getReinfLoteEventos().getIdentificador();
                }
                return 0L;
            case 5:
                return vo.getDataInicioValidade();
            case 6:
                return vo.getDataFimVal();
            case 7:
                // With no linked event, both status and receipt show "Não enviado".
                return vo.getReinfEvento() != null ? vo.getReinfEvento().getStatus() : "Não enviado";
            case 8:
                return vo.getReinfEvento() != null ? vo.getReinfEvento().getNrRecibo() : "Não enviado";

        }
        return null;
    }
}
