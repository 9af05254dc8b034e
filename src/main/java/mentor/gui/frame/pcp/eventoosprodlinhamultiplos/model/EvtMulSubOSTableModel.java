/*
 * Adapts a list of EventoOSProdLinMultSubOS rows to a nine-column table, reading most cells
 * through each row's production-order subdivision and its parent order. Only the quantity column
 * is editable; writing it stores the value and then recomputes the parent multiple event's total
 * from all of its sub rows. Indexes here must stay in step with EvtMulSubOSColumnModel.
 */
package mentor.gui.frame.pcp.eventoosprodlinhamultiplos.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultSubOS;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EvtMulSubOSTableModel extends StandardTableModel{

    private static final TLogger logger = TLogger.get(EvtMulSubOSTableModel.class);

    public EvtMulSubOSTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 5, the produced quantity, is the single editable cell; every other index,
        // including out-of-range ones, is read-only.
        switch (columnIndex) {
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Nr Ordem is reported as Short and the event id as Long; indexes outside 0 to 8 fall back
        // to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Short.class;
            case 3:
                return Date.class;
            case 4:
                return Long.class;
            case 5:
                return Double.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Long.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        EventoOSProdLinMultSubOS s = (EventoOSProdLinMultSubOS) getObject(rowIndex);

        // Columns 6 and 7 are not editable, so a JTable never routes edits to them; those branches
        // run only when setValueAt is called directly.
        switch (columnIndex) {
            case 5:
                s.setQuantidadeProd((Double) aValue);
                // Runs after the setter so that, when this row is in the parent's sub list, the
                // sum already includes the new quantity.
                recalcularQtdTotal(s);
                break;
            case 6:
                s.setCentroEstoque((CentroEstoque) aValue);
                break;
            case 7:
                s.setLoteFabricacao((LoteFabricacao) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EventoOSProdLinMultSubOS s = (EventoOSProdLinMultSubOS) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return s.getSubDivisaoOS().getIdentificador();
            case 1:
                return s.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getCodigo();
            case 2:
                return s.getSubDivisaoOS().getNrOrdem();
            case 3:
                return s.getSubDivisaoOS().getDataPrevisao();
            case 4:
                // The planning id is shown only when the order is linked to a planning item;
                // otherwise the cell is empty.
                if (s.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getItemPlanProducaoOSLinProd() != null) {
                    return s.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getItemPlanProducaoOSLinProd().getItemPlanejamentoProducao().getPlanejamentoProdLinProd().getIdentificador();
                }
                return null;
            case 5:
                return s.getQuantidadeProd();
            case 6:
                return s.getCentroEstoque();
            case 7:
                return s.getLoteFabricacao();
            case 8:
                // Stays empty until an event has been generated for this sub row.
                if (s.getEventoGerado() != null) {
                    return s.getEventoGerado().getIdentificador();
                }
                return null;
        }
        return null;
    }

    /**
     * Sums quantidadeProd over every sub row of the parent event and stores it as the parent's
     * quantidadeTotal; for example rows of 2.0, 3.5 and 1.0 give a total of 6.5.
     */
    private void recalcularQtdTotal(EventoOSProdLinMultSubOS s) {
        double d = 0.0;
        for (EventoOSProdLinMultSubOS sub : s.getEventoOSProdLinMultEvt().getSubOS()) {
            d += sub.getQuantidadeProd();
        }
        s.getEventoOSProdLinMultEvt().setQuantidadeTotal(d);
    }
}
