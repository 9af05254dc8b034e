/*
 * Adapts a list of InfPagamentoPedido objects to the eight-column payment grid, one object per
 * row. Reads and writes go straight to the object's getters and setters, and a choice in one
 * column fills in dependent fields. A condition sets the meio de pagamento, a meio sets the NFe
 * type, and a null or non-card NFe type clears the card data. Editability follows the row's state,
 * so the parcel column opens only for a suitable condition.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class InfPagamentoPedidoOtimizadoTableModel extends StandardTableModel {

    /** Creates a new instance of InfPagamentoPedidoOtimizadoTableModel */
    public InfPagamentoPedidoOtimizadoTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 1 opens only when the row has a condition with condMutante 1 and mutanteFixa 0. For
     * example, condMutante 1 with mutanteFixa 1 keeps it locked. Columns 5 and 6 are always
     * read-only, and setValueAt has no case for them.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                if (vo.getCondicoesPagamento() != null
                        && vo.getCondicoesPagamento().getCondMutante().equals(new Short((short) 1))
                        && vo.getCondicoesPagamento().getMutanteFixa().equals(new Short((short) 0))) {
                    return true;
                } else {
                    return false;
                }
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return true;
            default:
                return false;

        }

    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 0, 2 and 3 are reported as ContatoComboBox to pair with the combo editors set by
        // the column model. Column 7 is Boolean to match what getValueAt returns for it.
        switch (columnIndex) {
            case 0:
                return ContatoComboBox.class;
            case 1:
                return String.class;
            case 2:
                return ContatoComboBox.class;
            case 3:
                return ContatoComboBox.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCondicoesPagamento();
            case 1:
                return vo.getParcelas();
            case 2:
                return vo.getMeioPagamento();
            case 3:
                return vo.getTipoPagamentoNFe();
            case 4:
                return vo.getValor();
            case 5:
                return vo.getValorAcrescimo();
            case 6:
                return vo.getValorLiquido();
            case 7:
                // The stored short flag becomes a Boolean: true only when it is equal to 1, and
                // false for any other value, including 0.
                if (ToolMethods.isEquals(vo.getNaoGerarComissao(), (short) 1)) {
                    return true;
                } else {
                    return false;
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(row);
        switch (column) {
            case 0:
                vo.setCondicoesPagamento((CondicoesPagamento) aValue);
                // A chosen condition carries over its meio de pagamento and then that meio's NFe
                // type. If the condition or its meio is null, the earlier meio and type stay as
                // they were.
                if (vo.getCondicoesPagamento() != null
                        && vo.getCondicoesPagamento().getMeioPagamento() != null) {
                    vo.setMeioPagamento(vo.getCondicoesPagamento().getMeioPagamento());
                    if (vo.getMeioPagamento() != null && vo.getMeioPagamento().getTipoPagamentoNFe() != null) {
                        vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                    }
                }
                break;
            case 1:
                vo.setParcelas((String) aValue);
                break;
            case 2:
                vo.setMeioPagamento((MeioPagamento) aValue);
                if (vo.getMeioPagamento() != null && vo.getMeioPagamento().getTipoPagamentoNFe() != null) {
                    vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                }
                break;
            case 3:
                vo.setTipoPagamentoNFe((TipoPagamentoNFe) aValue);
                // A null type, or one whose cartaoDebCred is 0, clears the card details. Bandeira,
                // credenciadora and tipoIntegracao become null and nrAutorizacao becomes an empty
                // string. The type set through the cascades in cases 0 and 2 is assigned directly
                // and does not pass through this clearing.
                if (vo.getTipoPagamentoNFe() == null
                        || vo.getTipoPagamentoNFe().getCartaoDebCred().equals(new Short((short) 0))) {
                    vo.setBandeiraCartaoNFe(null);
                    vo.setCredenciadoraCreditoDebito(null);
                    vo.setNrAutorizacao("");
                    vo.setTipoIntegracao(null);
                }
                break;
            case 4:
                // The value is kept only once a meio de pagamento is set; otherwise it is dropped
                // and the error is shown.
                if (vo.getMeioPagamento() != null) {
                    vo.setValor((Double) aValue);
                } else {
                    DialogsHelper.showError("Primeiro, informe o Meio de Pagamento!");
                }
                break;
            case 7:
                Boolean b = (Boolean) aValue;
                // A checked box stores 1 and an unchecked one stores 0, the reverse of the mapping
                // in getValueAt.
                if (b) {
                    vo.setNaoGerarComissao((short) 1);
                } else {
                    vo.setNaoGerarComissao((short) 0);
                }
                break;
            // Columns 5 and 6 land here and are never written through the grid.
            default:
                break;

        }
    }

}
