/*
 * Table model for an order's payment lines, one InfPagamentoPedido per row across thirteen
 * columns. Choosing a payment condition or meio de pagamento cascades through setValueAt: the
 * condition fills the meio, and the meio's NFe payment type is applied through column 3, which
 * clears card data when the type is not a card. The card-only columns (authorization number,
 * brand, credenciadora search and integration type) are editable only while the chosen type has
 * cartaoDebCred equal to 1. The credenciadora is set through action, which opens a person finder
 * for column 10.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.BandeiraCartaoNFe;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class InfPagamentoPedidoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public InfPagamentoPedidoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                // The installment text is editable only for a condition with condMutante 1 and
                // mutanteFixa 0; with no condition it stays locked.
                if ((vo.getCondicoesPagamento() == null)) {
                    return false;
                }
                if (vo.getCondicoesPagamento().getCondMutante().equals(Short.valueOf("1")) && vo.getCondicoesPagamento().getMutanteFixa().equals(Short.valueOf("0"))) {
                    return true;
                }
                return false;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                // Acréscimo and total are display only; setValueAt writes nothing for columns 5, 6
                // or 9.
                return false;
            case 6:
                return false;
            case 7:
                // Columns 7, 8, 10 and 11 share the same test: open only when a payment type is
                // set and its cartaoDebCred is 1, so a type with cartaoDebCred 0 locks them.
                if (vo.getTipoPagamentoNFe() == null) {
                    return false;
                }
                if (vo.getTipoPagamentoNFe().getCartaoDebCred().equals(Short.valueOf("1"))) {
                    return true;
                }
                return false;
            case 8:
                if (vo.getTipoPagamentoNFe() == null) {
                    return false;
                }
                if (vo.getTipoPagamentoNFe().getCartaoDebCred().equals(Short.valueOf("1"))) {
                    return true;
                }
                return false;
            case 9:
                return false;
            case 10:
                if (vo.getTipoPagamentoNFe() == null) {
                    return false;
                }
                if (vo.getTipoPagamentoNFe().getCartaoDebCred().equals(Short.valueOf("1"))) {
                    return true;
                }
                return false;
            case 11:
                if (vo.getTipoPagamentoNFe() == null) {
                    return false;
                }
                if (vo.getTipoPagamentoNFe().getCartaoDebCred().equals(Short.valueOf("1"))) {
                    return true;
                }
                return false;
            case 12:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // The combo columns report ContatoComboBox as their class while getValueAt returns
                // the selected entity itself; editing goes through the DefaultCellEditor combos
                // set up in InfPagamentoPedidoColumnModel.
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
                return String.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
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
                // A missing authorization number shows as an empty string instead of null.
                return ((vo.getNrAutorizacao() != null) ? vo.getNrAutorizacao() : "");
            case 8:
                return vo.getBandeiraCartaoNFe();
            case 9:
                // Shows the credenciadora's string form, or an empty string when none is set;
                // column 10, the search column, has no case and yields null through default.
                return ((vo.getCredenciadoraCreditoDebito() != null) ? vo.getCredenciadoraCreditoDebito().toString() : "");
            case 11:
                if(vo.getTipoIntegracao()==null) return null;
                // Maps the stored code to text: 1 and 2 give their labels, while null or any other
                // code gives null.
                if (vo.getTipoIntegracao().equals(new Short("1"))) {
                    return "1-Integrado (TEF)";
                } else if (vo.getTipoIntegracao().equals(new Short("2"))) {
                    return "2-Nao Integrado (POS)";
                }
                return null;
            case 12:
                // Compares the stored flag with 1; any other stored value shows unchecked.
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
                // The condition is stored first; when it has a meio de pagamento, that meio
                // overwrites any meio chosen before, and if the meio carries an NFe type the call
                // recurses into column 3 so the card-field reset there also applies.
                vo.setCondicoesPagamento((CondicoesPagamento) aValue);
                if ((vo.getCondicoesPagamento() != null) && (vo.getCondicoesPagamento().getMeioPagamento() != null)) {
                    vo.setMeioPagamento(vo.getCondicoesPagamento().getMeioPagamento());
                    if ((vo.getMeioPagamento() != null) && (vo.getMeioPagamento().getTipoPagamentoNFe() != null)) {
                        setValueAt(vo.getMeioPagamento().getTipoPagamentoNFe(), row, 3);
                    }
                }
                break;
            case 1:
                vo.setParcelas((String) aValue);
                break;
            case 2:
                vo.setMeioPagamento((MeioPagamento) aValue);
                // Same cascade as column 0 without the condition step: choosing a meio with an NFe
                // type reruns the column 3 logic for this row.
                if ((vo.getMeioPagamento() != null) && (vo.getMeioPagamento().getTipoPagamentoNFe() != null)) {
                    setValueAt(vo.getMeioPagamento().getTipoPagamentoNFe(), row, 3);
                }
                break;
            case 3:
                vo.setTipoPagamentoNFe((TipoPagamentoNFe) aValue);
                // Only a null type or cartaoDebCred 0 resets the card fields; the authorization
                // number becomes an empty string while brand, credenciadora and integration type
                // become null.
                if ((vo.getTipoPagamentoNFe() == null) || (vo.getTipoPagamentoNFe().getCartaoDebCred().equals(Short.valueOf("0")))) {
                    vo.setBandeiraCartaoNFe(null);
                    vo.setCredenciadoraCreditoDebito(null);
                    vo.setNrAutorizacao("");
                    vo.setTipoIntegracao(null);
                }
                break;
            case 4:
                // A value typed before any meio is chosen is discarded and an error dialog is
                // shown, so the row keeps its previous value.
                if (vo.getMeioPagamento() != null) {
                    vo.setValor((Double) aValue);
                } else {
                    DialogsHelper.showError("Primeiro, informe o Meio de Pagamento!");
                }
                break;
            case 7:
                vo.setNrAutorizacao((String) aValue);
                break;
            case 8:
                vo.setBandeiraCartaoNFe((BandeiraCartaoNFe) aValue);
                break;
            case 11:
                // Parsed by content, not position: "1-Pagamento Integrado (TEF)" contains 1 and
                // stores 1, while "2-Pagamento Nao Integrado (POS)" has no 1 and stores 2.
                String tipo = ((String) aValue);
                if (tipo.contains("1")) {
                    vo.setTipoIntegracao(new Short("1"));
                } else {
                    vo.setTipoIntegracao(new Short("2"));
                }
                break;
            case 12:
                // The checkbox maps true to 1 and false to 0; this case has no break and falls
                // into default, which only breaks.
                Boolean naoGerarComissao = (Boolean) aValue;
                if (naoGerarComissao) {
                    vo.setNaoGerarComissao(Short.valueOf("1"));
                } else {
                    vo.setNaoGerarComissao(Short.valueOf("0"));
                }
            default:
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(row);
        // Only the search column reacts; the finder's result, null included, replaces the current
        // credenciadora, which getValueAt then shows in column 9.
        if (column == 10) {
            Pessoa pessoa = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
            vo.setCredenciadoraCreditoDebito(pessoa);
        }
    }
}
