/*
 * Presents GrApuracaoItemVendaTouch rows as a six-column, read-only table. Every cell is read
 * through the row's service-sale item, and the id, description and type come from that item's
 * parent sale. Column 5 turns the numeric sale type into a readable label.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.GrApuracaoItemVendaTouch;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de tabela do item de venda do menu de
 * apuração de valor de contrato.
 * 
 * 
 **/

public class ItemVendaRenTableModel extends StandardTableModel {

    public ItemVendaRenTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    /**
     * Every cell is read-only, whatever the row.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * The types line up with getValueAt: a Long sale id, a Date due date, a Short installment
     * number, a Double amount, and String description and type.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
        case 0:
            return Long.class;
        case 1:
            return Date.class;
        case 2:
            return Short.class;
        case 3:
            return Double.class;
        case 4:
            return String.class;
        case 5:
            return String.class;
        default:
            return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrApuracaoItemVendaTouch vo = (GrApuracaoItemVendaTouch) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            // Shows the id of the parent sale, not of the installment. Installments of the same
            // sale therefore show the same id and differ by date and installment number.
            return vo.getItemVendaServicos().getVendaServicosTouch().getIdentificador();
        case 1:
            return vo.getItemVendaServicos().getDataVencimento();
        case 2:
            return vo.getItemVendaServicos().getNrParcela();
        case 3:
            return vo.getItemVendaServicos().getValor();
        case 4:
            return vo.getItemVendaServicos().getVendaServicosTouch().getDescricao();
        case 5:
            // The codes map as follows: 0 is Venda CDU, 1 Renegociação, 2 Serviços, 3 Banco de
            // Horas and 4 Apontamento. Any other code falls through to the "não mapeada" label.
            if (vo.getItemVendaServicos().getVendaServicosTouch().getTipoVenda() == 3) {
                return "Banco de Horas";
            } else if(vo.getItemVendaServicos().getVendaServicosTouch().getTipoVenda() == 1){
                return "Renegociação";
            } else if(vo.getItemVendaServicos().getVendaServicosTouch().getTipoVenda() == 2){
                return "Serviços";
            } else if(vo.getItemVendaServicos().getVendaServicosTouch().getTipoVenda() == 0){
                return "Venda CDU";
            } else if(vo.getItemVendaServicos().getVendaServicosTouch().getTipoVenda() == 4){
                return "Apontamento";
            }
            return "Tipo de Venda não mapeada";
        default:
            return null;
        }
    }
}
