/*
 * Table model whose rows are EventoNFe objects, listing each event of a lot with its type, status
 * and motivo. getValueAt reads the note number directly from the event. It builds the client
 * column from the own invoice of correction-letter, cancellation and EPEC events, and shows
 * getChave for a recipient manifest instead. A missing status is shown as a Short zero and a
 * missing motivo as an empty string, so neither cell shows null.
 */
package mentor.gui.frame.fiscal.eventonfe.model;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.EvtNFeEpec;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LoteEventosNFeTableModel extends StandardTableModel {

    public LoteEventosNFeTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = {false, false, false, false, false, false, false};
    /**
     * Column 5 is typed Short to match both the status value and the zero put in its place when
     * the status is null.
     */
    Class[] types = {Long.class, Date.class, String.class, String.class, String.class, Short.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell reports editable, so a JTable shows every column of this table read-only.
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
        // Rows are cast straight to EventoNFe here, unlike EventosNFeTableModel, whose rows are
        // Object arrays.
        EventoNFe e = (EventoNFe) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return e.getIdentificador();
            case 1:
                return e.getDataEvento();
            case 2:
                return e.getNumeroNota();
            case 3:
                if (e instanceof EvtNFeCartaCorrecao) {
                    EvtNFeCartaCorrecao c = (EvtNFeCartaCorrecao) e;
                    return c.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().toString();
                } else if (e instanceof EvtNFeCancelamento) {
                    EvtNFeCancelamento c = (EvtNFeCancelamento) e;
                    return c.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().toString();
                } else if (e instanceof EvtNFeEpec) {
                    EvtNFeEpec c = (EvtNFeEpec) e;
                    return c.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().toString();
                } else if (e instanceof EvtNFeManifestoDest) {
                    EvtNFeManifestoDest c = (EvtNFeManifestoDest) e;
                    return c.getChave();
                }
            case 4:
                if (e instanceof EvtNFeCartaCorrecao) {
                    return "Carta Correção";
                } else if (e instanceof EvtNFeCancelamento) {
                    return "Cancelamento";
                } else if (e instanceof EvtNFeEpec) {
                    return "EPEC";
                } else if (e instanceof EvtNFeManifestoDest) {
                    return "Manifesto do Destinatario";
                }
            case 5:
                // Example: an event with a null status and a null motivo shows 0 in column 5 and a
                // blank column 6.
                if (e.getStatus() != null) {
                    return e.getStatus();
                } else {
                    return new Short("0");
                }
            case 6:
                if (e.getMotivo() != null) {
                    return e.getMotivo();
                } else {
                    return "";
                }

        }

        return null;
    }
}
