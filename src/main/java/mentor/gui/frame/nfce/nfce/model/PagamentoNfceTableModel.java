/*
 * Maps each NFCePagamento in the list to one row of the payment table, with columns 0 to 7 in the
 * order set by PagamentoNfceColumnModel. getValueAt reads the payment's fields, setValueAt writes
 * an edited value back with a cast for each column, and isCellEditable decides which cells may be
 * changed.
 */
package mentor.gui.frame.nfce.nfce.model;

import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.NFCePagamento;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PagamentoNfceTableModel extends StandardTableModel {

    public PagamentoNfceTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 to 4 are always editable, column 5 only for a card payment type, and columns 6
        // and 7 never. A row with no payment type keeps its TEF brand cell locked.
        NFCePagamento vo = (NFCePagamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0: //condição de pagamento
                return true;
            case 1: //N parcelas
                return true;
            case 2: //Meio Pagamento
                return true;
            case 3: //Tipo Pagamento
                return true;
            case 4: //Valor do Pagamento
                return true;
            case 5:
                if ((vo.getTipoPagamentoNFe() != null) && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 6:
                return false;
            case 7:
                return false;

            default:
                return false;
        }

    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Combo columns report ContatoComboBox.class instead of their value class; column 7
        // reports Boolean, so the default Boolean renderer, a check box, is used.
        switch (columnIndex) {
            case 0:
                return ContatoComboBox.class;
            case 1:
                // With Short as the column class, the table's default editor builds a Short from
                // the typed text, which matches the cast in setValueAt.
                return Short.class;
            case 2:
                return ContatoComboBox.class;
            case 3:
                return ContatoComboBox.class;
            case 4:
                return Double.class;
            case 5:
                return ContatoComboBox.class;
            case 6:
                return String.class;
            case 7:
                return Boolean.class;
            default:
                return Object.class;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NFCePagamento vo = (NFCePagamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCondicoesPagamento();
            case 1:
                return vo.getNumeroParcelas();
            case 2:
                return vo.getMeioPagamento();
            case 3:
                return vo.getTipoPagamentoNFe();
            case 4:
                return vo.getValorLiquido();
            case 5:
                return vo.getBandeiraTEF();
            case 6:
                // A missing authorization number is shown as an empty string instead of null.
                return (vo.getNrAutorizacao() != null) ? vo.getNrAutorizacao() : "";
            case 7:
                // Checked only when the status is 1; any other status shows as unchecked.
                return (vo.getStatus().shortValue() == (short) 1);

            default:
                return null;
        }

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        // Each cast assumes the value comes from that column's editor; a value of another type
        // throws ClassCastException.
        NFCePagamento vo = (NFCePagamento) getObject(row);
        switch (column) {
            case 0:
                vo.setCondicoesPagamento((CondicoesPagamento) aValue);
                break;
            case 1:
                vo.setNumeroParcelas((Short) aValue);
                break;
            case 2:
                vo.setMeioPagamento((MeioPagamento) aValue);
                break;
            case 3:
                vo.setTipoPagamentoNFe((TipoPagamentoNFe) aValue);
                break;
            case 4:
                vo.setValorLiquido((Double) aValue);
                break;
            case 5:
                vo.setBandeiraTEF((BandeiraTEF) aValue);
                break;
            // Columns 6 and 7 are never written, because isCellEditable keeps them read-only.
            default:
        }
    }

}
