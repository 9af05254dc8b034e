package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The entry weighing tickets linked to a supplier's invoice (by the dialog that links tickets to
 * invoices), read only: ticket, supplier, date, lot and the scale's net weight.
 */
public class ItemNotaTerceirosTicketsEntradaTableModel extends StandardTableModel {

    public ItemNotaTerceirosTicketsEntradaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: // Id. Ticket
                return Integer.class;
            case 2: // Data Ticket
                return Date.class;
            case 3: // Id. Lote Fab.
                return Long.class;
            case 5: // Peso Liq. Balança
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TicketFiscalTerceiros vo = (TicketFiscalTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumero();
            case 1:
                return vo.getUnidadeFatFornecedor() != null ? vo.getUnidadeFatFornecedor().toString() : "";
            case 2:
                return vo.getDataTicket();
            case 3:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getIdentificador() : null;
            case 4:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getLoteFabricacao() : "";
            case 5:
                return vo.getPesoLiquidoBalanca();
        }
        return null;
    }
}
