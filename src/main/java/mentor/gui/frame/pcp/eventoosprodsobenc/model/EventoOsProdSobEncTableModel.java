/*
 * Presents EventoOsProdSobEnc rows as a read-only six-column table: event type, OS code,
 * productive cell, opening date, closing date and hours. getValueAt reads each column through the
 * row's associations. Where an optional association is missing, it returns an empty string or zero
 * instead of following the chain.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventoOsProdSobEncTableModel extends StandardTableModel {

    public EventoOsProdSobEncTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;

            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EventoOsProdSobEnc vo = (EventoOsProdSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getTipoEvento() != null) {
                    return vo.getTipoEvento().getDescricao();
                }
                return "";
            case 1:
                // An event without a subdivision shows code 0 rather than an empty cell, so column
                // 1 still yields a Long.
                if (vo.getSubdivisaoOSProdSobEnc() != null) {
                    return vo.getSubdivisaoOSProdSobEnc().getOrdemServicoProdSobEnc().getCodigo();
                }
                return 0l;
            case 2:
                if (vo.getFaseProdutiva() != null) {
                    return vo.getFaseProdutiva().getCelulaProdutiva().getDescricao();
                }
                return "";
            case 3:
                return vo.getDataAbertura();
            case 4:
                // An event with no closing date passes null on to the date renderer.
                if (vo.getDataFechamento() != null) {
                    return vo.getDataFechamento();
                }
                return null;
            case 5:
                return vo.getHoraEvento();
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the table never activates the date editors set up in
        // EventoOsProdSobEncColumnModel.
        return false;
    }
}
