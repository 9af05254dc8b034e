/*
 * Backs a Swing table of InfPagamentoNfPropria payment lines, one row object per row and eleven
 * columns, from payment condition to the no-commission flag. getColumnClass tells the table which
 * kind of editor or renderer each column needs. getValueAt and setValueAt read and write the row
 * object's fields. isCellEditable opens the installment and card columns only when the chosen
 * condition or NF-e payment type allows them. Choosing a payment means or an NF-e payment type in
 * setValueAt also changes dependent fields, so the later columns follow from the earlier choices.
 * The button in column 8 is handled by action, which stores the person picked in a finder as the
 * card accreditor.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.BandeiraCartaoNFe;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Implements ContatoButtonColumnListener so that its action method can handle clicks on the button
 * column, column 8.
 */
public class InfPagamentoNfPropriaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Rows are InfPagamentoNfPropria objects, and every method below casts the result of getObject
     * to that type.
     */
    public InfPagamentoNfPropriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The row object is fetched up front for the conditional cases; the cases that always
        // return the same answer do not use it.
        InfPagamentoNfPropria vo = (InfPagamentoNfPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0: //Cond. Pagamento
                return true;
            case 1: //Num. de Parcelas
                // Installments can be typed only for a condition with condMutante 1 and
                // mutanteFixa 0. With no condition, or with any other pair, the column is locked;
                // for example, condMutante 1 with mutanteFixa 1 gives false.
                if (vo.getCondicoesPagamento() != null && vo.getCondicoesPagamento().getCondMutante().equals((short) 1) && vo.getCondicoesPagamento().getMutanteFixa().equals((short) 0)) {
                    return true;
                } else {
                    return false;
                }
            case 2: //Meio de Pagamento
                return true;
            case 3: //Tipo de Pagamento NF-e
                return true;
            case 4: //Valor
                return true;
            case 5: //Nº Autorização
                // Authorization number, card brand, the accreditor search button and integration
                // type (columns 5, 6, 8 and 9) all use this same test. They are editable only when
                // an NF-e payment type is set and its cartaoDebCred is 1.
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 6: //Bandeira Cartão NF-e
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 7: //Credenciadora do Cartão Crédito
                // Column 7 only displays the accreditor; it changes through the button in column
                // 8.
                return false;
            case 8: //Buscar Credenciadora
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 9: //Tipo de Integração
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 10: //Não gerar Comissão
                return true;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The returned classes tell the table how to show and edit each column. ContatoComboBox is
        // used for the choice columns, Double for the amount and ContatoButton for the search
        // button. Boolean is used for the no-commission flag, which a JTable renders as a check
        // box.
        switch (columnIndex) {
            case 0: // Cond. Pagamento
                return ContatoComboBox.class;
            case 1: // Num. Parcelas
                return String.class;
            case 2: // Meio de Pagamento
                return ContatoComboBox.class;
            case 3: // Tipo de Pagamento NF-e
                return ContatoComboBox.class;
            case 4: //Valor
                return Double.class;
            case 5: //Nº Autorização
                return String.class;
            case 6: //Bandeira Cartão NF-e
                return ContatoComboBox.class;
            case 7: //Credenciadora do Cartão Crédito
                return String.class;
            case 8: //Buscar Credenciadora
                return ContatoButton.class;
            case 9: //Tipo de Integração
                return ContatoComboBox.class;
            case 10: //Não Gerar Comissão
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InfPagamentoNfPropria vo = (InfPagamentoNfPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0: // Cond. Pagamento
                return vo.getCondicoesPagamento();
            case 1: // Num. Parcelas
                return vo.getParcelas();
            case 2: // Meio de Pagamento
                return vo.getMeioPagamento();
            case 3: // Tipo de Pagamento NF-e
                return vo.getTipoPagamentoNFe();
            case 4: // Valor
                return vo.getValor();
            case 5: //Nº Autorização
                // A missing authorization number is shown as an empty string instead of null.
                return vo.getNrAutorizacao() != null ? vo.getNrAutorizacao() : "";
            case 6: //Bandeira Cartão NF-e
                return vo.getBandeiraCartaoNFe();
            case 7: //Credenciadora do Cartão Crédito
                // The accreditor is shown through its toString, or as an empty string when none is
                // set.
                return vo.getCredenciadoraCreditoDebito() != null ? vo.getCredenciadoraCreditoDebito().toString() : "";
            case 9: //Tipo de Integração
                // Stored codes map to display labels: 1 gives the TEF label, 2 gives the POS
                // label, and anything else, including null, gives no value. setValueAt parses
                // these labels back into codes.
                if (vo.getTipoIntegracao() != null && vo.getTipoIntegracao().equals(new Short("1"))) {
                    return "1-Integrado (TEF)";
                } else if (vo.getTipoIntegracao() != null && vo.getTipoIntegracao().equals(new Short("2"))) {
                    return "2-Integrado (POS)";
                } else {
                    return null;
                }
            case 10: //Não gerar Comissão
                // The short flag becomes a Boolean for the check box: 1 gives true and any other
                // value gives false.
                if (ToolMethods.isEquals(vo.getNaoGerarComissao(),(short) 1)){
                    return true;
                }else{
                    return false;
                }
        }
        // Column 8, the button column, has no case here and falls through to null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        InfPagamentoNfPropria vo = (InfPagamentoNfPropria) getObject(row);
        switch (column) {
            case 0: // Cond. Pagamento
                vo.setCondicoesPagamento((CondicoesPagamento) aValue);
                break;
            case 1: // Numero de Parcelas
                vo.setParcelas((String) aValue);
                break;
            case 2: // Meio de Pagamento
                vo.setMeioPagamento((MeioPagamento) aValue);
                // Picking a payment means copies that means' NF-e payment type into the row when
                // it has one. The type is set directly, so the card-field clearing done for column
                // 3 does not run here. A means without a type leaves the previous type in place.
                if (vo.getMeioPagamento() != null) {
                    if (vo.getMeioPagamento().getTipoPagamentoNFe() != null) {
                        vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                    }
                }
                break;
            case 3: // Tipo de Pagamento NF-e
                vo.setTipoPagamentoNFe((TipoPagamentoNFe) aValue);
                if (vo.getTipoPagamentoNFe() != null) {
                    // A non-card type (cartaoDebCred 0) wipes the card brand, the accreditor, the
                    // authorization number and the integration type, in step with isCellEditable
                    // locking those columns. A type with cartaoDebCred 1 keeps them.
                    if (vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 0)) {
                        vo.setBandeiraCartaoNFe(null);
                        vo.setCredenciadoraCreditoDebito(null);
                        vo.setNrAutorizacao("");
                        vo.setTipoIntegracao(null);
                    }
                } else {
                    // Clearing the type also clears the same four card fields.
                    vo.setBandeiraCartaoNFe(null);
                    vo.setCredenciadoraCreditoDebito(null);
                    vo.setNrAutorizacao("");
                    vo.setTipoIntegracao(null);
                }
                break;
            case 4: // Valor
                // The amount is stored only after a payment means has been chosen; otherwise an
                // error dialog appears and the typed value is dropped.
                if (vo.getMeioPagamento() != null) {
                    vo.setValor((Double) aValue);
                } else {
                    DialogsHelper.showError("Primeiro, informe o Meio de Pagamento!");
                }
                break;
            case 5: //Nº Autorização
                vo.setNrAutorizacao((String) aValue);
                break;
            case 6: //Bandeira Cartão NF-e
                vo.setBandeiraCartaoNFe((BandeiraCartaoNFe) aValue);
                break;
            case 9: //Tipo de Integração
                // The chosen label is matched by the digit it contains. Text containing a 1, such
                // as the TEF label, stores 1, and any other text, such as the POS label, stores 2.
                String tipo = (String) aValue;
                if (tipo.contains("1")) {
                    vo.setTipoIntegracao(new Short("1"));
                } else {
                    vo.setTipoIntegracao(new Short("2"));
                }
                break;
            case 10: //Não Gerar Comissão
                // The check box value is stored as short 1 when ticked and 0 when unticked, the
                // reverse of the mapping in getValueAt.
                Boolean b = (Boolean) aValue;
                if (b){
                    vo.setNaoGerarComissao((short) 1);
                }else{
                    vo.setNaoGerarComissao((short) 0);
                }
                break;
        }
    }

    @Override
    public void action(JTable jtable, int arg1, int arg2) {
        InfPagamentoNfPropria vo = (InfPagamentoNfPropria) getObject(arg1);
        if (arg2 == 8) {
            // Opens a finder over the person DAO and stores whatever it returns as the row's card
            // accreditor, which column 7 then shows.
            Pessoa pessoa = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
            vo.setCredenciadoraCreditoDebito(pessoa);
        }
    }
}
