/*
 * Shows, read-only, the entry tickets linked to a purchase control. Columns 0 to 3 come from the
 * linked ticket, and column 4 comes from the link record's own used quantity.
 */
package mentor.personalizacao.toramineracao.model;

import com.touchcomp.basementor.model.vo.ControleCompraTicketTic;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ControleCompraTicketTicTableModel extends StandardTableModel {

    public ControleCompraTicketTicTableModel(List objects) {
        super(objects);
    }

    /**
     * Column types by index. getColumnClass reads this array directly, so it must stay in step
     * with getColumnCount and the getValueAt switch.
     */
    Class types[] = new Class[]{
        java.lang.Long.class, //0
        java.lang.Long.class, //1
        java.util.Date.class, //2
        java.lang.Double.class, //3
        java.lang.Double.class //4
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ControleCompraTicketTic vo = (ControleCompraTicketTic) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getTicketFiscalTerceiros().getIdentificador();
            case 1:
                return vo.getTicketFiscalTerceiros().getNumero();
            case 2:
                return vo.getTicketFiscalTerceiros().getDataTicket();
            case 3:
                return vo.getTicketFiscalTerceiros().getPesoLiquidoBalanca();
            case 4:
                // The quantity taken from this link, as opposed to the ticket's full net weight
                // shown in column 3.
                return vo.getQuantidadeUsada();
            default:
                return null;
        }
    }

}
