/*
 * Presents a list of entries as a read-only four-column table showing event code, description,
 * deduction or earning, and notice incidence. Every cell is derived on each call from the entry's
 * calculation-type event, and nothing is cached.
 */
package mentor.gui.frame.rh.recisao.verbasrecisorias.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.LancamentoVerbasRescisorias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class VerbasRescisaoTableModel extends StandardTableModel {    

    public VerbasRescisaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number, so its length must match getColumnCount; all false keeps every
     * cell read-only.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false
    };
    Class[] types = new Class[]{
        Long.class, String.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A column index of 4 or more throws ArrayIndexOutOfBoundsException instead of returning
        // false.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes each list element is this entry type; a null calculation type or event
        // throws NullPointerException.
        LancamentoVerbasRescisorias vo = (LancamentoVerbasRescisorias) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTpCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getTpCalculoEvento().getEvento().getDescricao();
            case 2:
                // Any event type other than the deduction constant shows as Provento.
                if (vo.getTpCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) {
                    return "Desconto";
                } else {
                    return "Provento";
                }
            case 3:                
                // Flags must be the Short values 1 or 0; a null flag throws, and a value such as 2
                // falls to the last branch.
                if (vo.getTpCalculoEvento().getIncidenciaRecisaoIndenizado().equals((short) 1) && vo.getTpCalculoEvento().getIncidenciaRecisaoTrabalhado().equals((short) 1)) {
                    return "Indenizada/Trabalhada";
                } else if (vo.getTpCalculoEvento().getIncidenciaRecisaoIndenizado().equals((short) 1) && vo.getTpCalculoEvento().getIncidenciaRecisaoTrabalhado().equals((short) 0)) {
                    return "Indenizada";
                } else if (vo.getTpCalculoEvento().getIncidenciaRecisaoIndenizado().equals((short) 0) && vo.getTpCalculoEvento().getIncidenciaRecisaoTrabalhado().equals((short) 1)) {
                    return "Trabalhada";
                } else {
                    return "Evento n\u00e3o \u00e9 de Rescis\u00e3o";
                }                
            default:
                // Reached only for indexes beyond 3, which getColumnCount does not expose.
                return null;
        }
    }
}
