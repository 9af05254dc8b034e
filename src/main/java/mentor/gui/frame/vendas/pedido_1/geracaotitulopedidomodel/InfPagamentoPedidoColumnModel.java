/*
 * Defines the twelve columns of the order payment grid, added in model-index order 0 to 11 to
 * match the switch statements of InfPagamentoPedidoTableModel. Five columns get combo-box editors
 * whose choices are loaded once, when the column model is built: payment conditions from a Spring
 * service, active payment means and active NFe payment types filtered from DAO lookups, all card
 * brands, and a fixed pair of integration types. Index 8 is a narrow search-button column whose
 * clicks the table model's action method handles. A failed DAO lookup logs the error, shows a
 * dialog and passes null as that combo's model.
 */
package mentor.gui.frame.vendas.pedido_1.geracaotitulopedidomodel;

import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class InfPagamentoPedidoColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(InfPagamentoPedidoColumnModel.class);

    public InfPagamentoPedidoColumnModel() {
        super();

        addColumn(getColumnCondicoesPagamento());
        addColumn(criaColuna(1, 5, true, "Parc. (Mutante)"));
        addColumn(getColumnMeioPagamento());
        addColumn(getColumnTipoPagamentoNFe());
        addColumn(criaColuna(4, 5, true, "Valor"));
        addColumn(criaColuna(5, 5, true, "Nr Aut. Cartão Cred/Deb"));
        addColumn(getColumnBandeiraCartaoNFe());
        addColumn(criaColuna(7, 10, true, "Credenciadora Cartão"));
        addColumn(getPesquisarCredenciadoraColumn());
        addColumn(getColumnTipoIntegracao());
        addColumn(criaColuna(10, 10, true, "Nao gerar comissão"));
        addColumn(criaColuna(11, 10, true, "Data Financeira"));

    }

    private TableColumn getColumnMeioPagamento() {
        TableColumn t = criaColuna(2, 5, true, "Meio Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModel());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    /**
     * Loads every payment mean and keeps only those whose ativo flag ToolMethods.isAffirmative
     * accepts. The combo lists them in the order the lookup returned them.
     */
    private DefaultComboBoxModel getModel() {
        try {
            List l = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMeioPagamento());
            List meiosAtivos = new ArrayList();
            for (Object object : l) {
                MeioPagamento m = (MeioPagamento) object;
                if (ToolMethods.isAffirmative(m.getAtivo())) {
                    meiosAtivos.add(m);
                }
            }
            return new DefaultComboBoxModel(meiosAtivos.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Meios de Pagamento.");
        }
        // Reached only after a failed lookup; the caller then sets this null as the combo model.
        return null;
    }

    private TableColumn getColumnTipoPagamentoNFe() {
        TableColumn t = criaColuna(3, 5, true, "Tipo Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelTipoPagamento());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    private DefaultComboBoxModel getModelTipoPagamento() {
        try {
            List<TipoPagamentoNFe> l = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
            List<TipoPagamentoNFe> lista = new ArrayList<TipoPagamentoNFe>();
            for (TipoPagamentoNFe tipoPagamentoNFe : l) {
                // Only types whose ativo equals the short 1 are offered. The constant must be a
                // short, because a Short never equals an Integer.
                if (tipoPagamentoNFe.getAtivo().equals(((short) 1))) {
                    lista.add(tipoPagamentoNFe);
                }
            }
            return new DefaultComboBoxModel(lista.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Tipos de Pagamento NFe. Entre em contato com o suporte técnico");
        }
        return null;
    }

    private TableColumn getColumnTipoIntegracao() {
        TableColumn t = criaColuna(9, 5, true, "Tipo Integração");
        ContatoComboBox c = new ContatoComboBox();
        // Each label begins with its code digit. InfPagamentoPedidoTableModel.setValueAt stores 1
        // when the chosen text contains "1" and 2 otherwise, so the first label maps to 1 and the
        // second, which has no 1 in it, maps to 2.
        List lista = new ArrayList();
        lista.add("1-Pagamento Integrado (TEF)");
        lista.add("2-Pagamento Nao Integrado (POS)");
        c.setModel(new DefaultComboBoxModel(lista.toArray()));
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    private TableColumn getColumnBandeiraCartaoNFe() {
        TableColumn t = criaColuna(6, 5, true, "Bandeira Cartão");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelBandeiraCartaoNFe());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    private DefaultComboBoxModel getModelBandeiraCartaoNFe() {
        try {
            List l = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOBandeiraCartaoNFe());
            // Unlike the other lookups, every brand is offered, with no active filter.
            return new DefaultComboBoxModel(l.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar as Bandeiras de Cartão NFe. Entre em contato com o suporte técnico");
        }
        return null;
    }

    private TableColumn getPesquisarCredenciadoraColumn() {

        // No cell editor is set here. The table model reports ContatoButton as the class of index
        // 8 and opens a person finder in its action method.
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(8);
        t.setMinWidth(30);
        t.setPreferredWidth(30);
        t.setHeaderValue("Pesquisar");

        return t;
    }

    private TableColumn getColumnCondicoesPagamento() {
        TableColumn t = criaColuna(0, 5, true, "Cond. Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelCondPagamento());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    private DefaultComboBoxModel getModelCondPagamento() {
        // Payment conditions come from a Spring-managed service bean rather than a DAO. There is
        // no try block here, so any runtime exception from the service propagates out of the
        // constructor.
        ServiceCondicoesPagamentoImpl service = ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class);
        List lista = service.getCondicoesPagamentoSaida();
        return new DefaultComboBoxModel(lista.toArray());
    }

}
