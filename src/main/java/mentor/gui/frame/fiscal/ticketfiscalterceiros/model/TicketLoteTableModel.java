/*
 * Read-only grid with one TicketFiscalTerceiros per row, showing its id, number and date, then a
 * product label and a lot label. The two labels join a code and a name with " - ", and each one
 * gives empty text when the product or the lot is missing.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros.model;

import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TicketLoteTableModel extends StandardTableModel {

    public TicketLoteTableModel(List objects) {
        super(objects);
    }
    /**
     * Five entries, one per column, which must stay in step with getColumnCount.
     */
    Class[] types = new Class[]{
            Long.class, Long.class, Date.class, String.class, String.class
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
        TicketFiscalTerceiros vo = (TicketFiscalTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumero();
            case 2:
                return vo.getDataTicket();
            case 3:
                String aux = "";
                // The label stays empty when the ticket or its product is null.
                if (vo != null) {
                    if (vo.getProduto() != null) {
                        // The auxiliary code wins over the numeric id, so code "A12" with name
                        // "Milho" gives "A12 - Milho", while no code and id 7 give "7 - Milho".
                        if (!ToolMethods.isEquals(vo.getProduto().getCodigoAuxiliar(), null)) {
                            aux += vo.getProduto().getCodigoAuxiliar() + " - " + vo.getProduto().getNome();
                        } else {
                            aux += vo.getProduto().getIdentificador().toString() + " - " + vo.getProduto().getNome();
                        }
                    }
                }

                return aux;
            case 4:
                if (vo != null) {
                    if (vo.getLoteFabricacao() != null) {
                        // Joins the lot's id and its fabrication-lot text, so id 3 with "L-01"
                        // gives "3 - L-01".
                        String lote = vo.getLoteFabricacao().getIdentificador().toString() + " - " + vo.getLoteFabricacao().getLoteFabricacao();
                        return lote;
                    }
                }
                return "";
        }
        // Indices outside 0 to 4 return null.
        return null;
    }
}
