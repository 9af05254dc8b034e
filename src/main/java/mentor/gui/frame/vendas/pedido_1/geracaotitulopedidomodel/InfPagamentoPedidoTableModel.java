/*
 * Binds each row of the payment grid to one InfPagamentoPedido and keeps its fields consistent as
 * the user edits. Choosing a payment condition pulls in its payment mean, and a mean pulls in its
 * NFe payment type. The type's cartaoDebCred flag then decides whether card columns 5, 6, 8 and 9
 * can be edited, and setting a non-card type clears them. Edits to the value and to the card
 * financial date are refused with an error dialog when their prerequisites are missing. The search
 * button in column 8 runs through action, which fills the card acquirer shown in column 7.
 */
package mentor.gui.frame.vendas.pedido_1.geracaotitulopedidomodel;

import com.touchcomp.basementor.model.vo.BandeiraCartaoNFe;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.tools.DateUtil;

public class InfPagamentoPedidoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public InfPagamentoPedidoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(rowIndex);

        switch (columnIndex) {
            case 0: //Condição Pagamento
                return true;
            case 1: //Parcelas Mutante
                // Installments are typed by hand only for a mutable condition that is not fixed,
                // that is, condMutante 1 and mutanteFixa 0. With no condition chosen, the cell is
                // locked.
                if (vo.getCondicoesPagamento() != null && vo.getCondicoesPagamento().getCondMutante().equals((short) 1)
                        && vo.getCondicoesPagamento().getMutanteFixa().equals((short) 0)) {
                    return true;
                } else {
                    return false;
                }
            case 2: //Meio Pagamento
                return true;
            case 3: //Tipo Pagamenti NFe 
                return true;
            case 4: // Valor
                return true;
            case 5: //Nr Autorizacao
                // Card fields unlock only when the chosen NFe type has cartaoDebCred 1; the same
                // test guards columns 6, 8 and 9.
                if (vo.getTipoPagamentoNFe() != null && (vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1))) {
                    return true;
                } else {
                    return false;
                }
            case 6: //Bandeira Cartão
                if (vo.getTipoPagamentoNFe() != null && (vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1))) {
                    return true;
                } else {
                    return false;
                }
            case 7: // Credenciadora Cartão                
                // The acquirer is never typed; it is set only through the search button in column
                // 8.
                return false;
            case 8: // Botão Pesquisar
                if (vo.getTipoPagamentoNFe() != null && (vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1))) {
                    return true;
                } else {
                    return false;
                }
            case 9: //TIpo integracao
                if (vo.getTipoPagamentoNFe() != null && (vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1))) {
                    return true;
                } else {
                    return false;
                }
            case 10: // Não gerar comissão
                return true;
            case 11: //Data Financeira do Cartão
                return true;
            default:
                return false;

        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: //Condição Pagamento
                return ContatoComboBox.class;
            case 1: //Parcelas Mutante
                return String.class;
            case 2: //Meio Pagamento
                return ContatoComboBox.class;
            case 3: //Tipo Pagamenti NFe 
                return ContatoComboBox.class;
            case 4: // Valor
                return Double.class;
            case 5: //Nr Autorizacao
                return String.class;
            case 6: // Bandeira Cartão
                return ContatoComboBox.class;
            case 7: // Credenciadora Cartão
                return String.class;
            case 8:
                return ContatoButton.class;
            case 9:
                return ContatoComboBox.class;
            case 10:
                return Boolean.class;
            case 11: //Data Financeira do Cartão
                return Date.class;
            default:
                return Object.class;

        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0: // Condição Pagamento
                return vo.getCondicoesPagamento();
            case 1: // Parcelas Mutante
                return vo.getParcelas();
            case 2: //Meio Pagamento
                return vo.getMeioPagamento();
            case 3: // Tipo Pagamento NFe
                return vo.getTipoPagamentoNFe();
            case 4: // Valor
                return vo.getValor();
            case 5: //Nr Aurtorizacao
                return (vo.getNrAutorizacao() != null ? vo.getNrAutorizacao() : "");
            case 6: //Bandeira Cartão
                return vo.getBandeiraCartaoNFe();
            case 7: // Credenciadora cartão
                // The acquirer Pessoa is shown as its toString text, or as an empty string when
                // none is set.
                return (vo.getCredenciadoraCreditoDebito() != null ? vo.getCredenciadoraCreditoDebito().toString() : "");
            case 9: //tipo integracao
                // Maps the stored code back to a label: 1 and 2 give their labels, and anything
                // else, including null, gives null. These labels are shorter than the combo items
                // of InfPagamentoPedidoColumnModel, but setValueAt only looks for a 1 in the text,
                // so both forms map to the same code.
                if (vo.getTipoIntegracao() != null && vo.getTipoIntegracao().equals(new Short("1"))) {
                    return "1-Integrado (TEF)";
                } else if (vo.getTipoIntegracao() != null && vo.getTipoIntegracao().equals(new Short("2"))) {
                    return "2-Nao Integrado (POS)";
                } else {
                    return null;
                }
            case 10:
                // The short flag becomes a Boolean for the check-box column: 1 is true and any
                // other value is false.
                if (ToolMethods.isEquals(vo.getNaoGerarComissao(), (short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 11: // Data Financeira Cartão
                return vo.getDataFinanceiraCartao();
            // Column 8 has no case, so the button column's value is null.
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(row);
        switch (column) {
            case 0:
                // Selecting a condition copies its payment mean, and then that mean's NFe type,
                // into the row, but only when each link is present. A condition without a mean
                // leaves the previous mean and type in place. Unlike column 3, this path does not
                // clear the card fields.
                vo.setCondicoesPagamento((CondicoesPagamento) aValue);
                if ((vo.getCondicoesPagamento() != null) && (vo.getCondicoesPagamento().getMeioPagamento() != null)) {
                    vo.setMeioPagamento(vo.getCondicoesPagamento().getMeioPagamento());
                    if ((vo.getMeioPagamento() != null) && (vo.getMeioPagamento().getTipoPagamentoNFe() != null)) {
                        vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                    }
                }
                break;
            case 1: // Parcelas Mutante
                vo.setParcelas((String) aValue);
                break;
            case 2: //Meio Pagamento
                vo.setMeioPagamento((MeioPagamento) aValue);
                // A mean without an NFe type leaves the current type unchanged.
                if ((vo.getMeioPagamento() != null) && (vo.getMeioPagamento().getTipoPagamentoNFe() != null)) {
                    vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                }
                break;
            case 3: //Tipo Pagamentot
                vo.setTipoPagamentoNFe((TipoPagamentoNFe) aValue);
                // Choosing no type, or a type with cartaoDebCred 0, clears the brand, acquirer and
                // integration type and sets the authorization number to an empty string, so no
                // card data stays on a non-card payment.
                if ((vo.getTipoPagamentoNFe() == null) || (vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 0))) {
                    vo.setBandeiraCartaoNFe(null);
                    vo.setCredenciadoraCreditoDebito(null);
                    vo.setNrAutorizacao("");
                    vo.setTipoIntegracao(null);
                }
                break;
            case 4: //Valor
                // A value is accepted only after a payment mean is set; otherwise the edit is
                // dropped and an error is shown.
                if (vo.getMeioPagamento() != null) {
                    vo.setValor((Double) aValue);
                } else {
                    DialogsHelper.showError("Primeiro, informe o Meio de Pagamento!");
                }
                break;
            case 5: //Nr Autorizacao
                vo.setNrAutorizacao((String) aValue);
                break;
            case 6: //Bandeira Cartão
                vo.setBandeiraCartaoNFe((BandeiraCartaoNFe) aValue);
                break;
            case 9: //tipo integracao
                String tipo = (String) aValue;
                // The integration type is read from the text. Any string containing 1, such as
                // "1-Pagamento Integrado (TEF)", stores 1, and every other string stores 2.
                if (tipo.contains("1")) {
                    vo.setTipoIntegracao(new Short("1"));
                } else {
                    vo.setTipoIntegracao(new Short("2"));
                }
                break;
            case 10: //Nao gerar comissao
                Boolean naoGerarComissao = ((Boolean) aValue);
                if (naoGerarComissao) {
                    vo.setNaoGerarComissao((short) 1);
                } else {
                    vo.setNaoGerarComissao((short) 0);

                }
                break;
            case 11: // Data Financeira (Cartão)
                // The financial date is kept only for NFe type codes 03 and 04, and the editor's
                // text is converted with DateUtil.strToDate. For any other type, or with no type,
                // the date is cleared and an error explains that it applies only to debit or
                // credit cards.
                if (vo.getTipoPagamentoNFe() != null && (ToolMethods.isEquals(vo.getTipoPagamentoNFe().getCodigo(), "03") || ToolMethods.isEquals(vo.getTipoPagamentoNFe().getCodigo(), "04"))) {
                    vo.setDataFinanceiraCartao(DateUtil.strToDate((String)aValue));
                } else {
                    DialogsHelper.showError("Data Financeira só é preenchida em operações com cartões de débito ou crédito!");
                    vo.setDataFinanceiraCartao(null);
                }
                break;

            default:

        }
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        // Only column 8 reacts. It opens a person finder over the Pessoa DAO and stores whatever
        // it returns as the row's card acquirer, replacing the previous one; column 7 then
        // displays it.
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 8:
                Pessoa pessoa = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
                vo.setCredenciadoraCreditoDebito(pessoa);
                break;
        }
    }

}
