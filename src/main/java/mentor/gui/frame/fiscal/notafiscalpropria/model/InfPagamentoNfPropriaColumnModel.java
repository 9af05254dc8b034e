/*
 * Builds the column layout for a table of invoice payment entries, with eleven columns whose model
 * indexes 0 to 10 follow the order in which they are added. Five columns get combo-box editors.
 * Three of them load their options once in the constructor from DAO lists, the payment-condition
 * combo gets its options from a Spring-managed service, and the integration-type combo has a fixed
 * pair. Later changes to the loaded data are therefore not seen until a new instance is built.
 * When a DAO lookup fails, the error is logged and shown, that combo starts empty, and the
 * remaining columns are still built.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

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

public class InfPagamentoNfPropriaColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(InfPagamentoNfPropriaColumnModel.class);

    /**
     * The first argument of each criaColuna call equals the column's position. The index-8 column
     * is built separately and gets no editor here.
     */
    public InfPagamentoNfPropriaColumnModel() {
        addColumn(getColumnCondicaoPagamento()); // 0        
        addColumn(criaColuna(1, 5, true, "Parcelas"));
        addColumn(getColumnMeioPagamento());  // 2
        addColumn(getColumnTipoPagamentoNFe());  // 3
        addColumn(criaColuna(4, 5, true, "Valor"));  // 4
        addColumn(criaColuna(5, 5, true, "Nr Aut. Cartão Cred/Deb"));  // 5    
        addColumn(getColumnBandeiraCartaoNFe()); // 6 
        addColumn(criaColuna(7, 10, true, "Credenciadora Cartão"));  // 7 
        addColumn(getPesquisarCredenciadoraColumn());  // 8
        addColumn(getColumnTipoIntegracao());  // 9
        addColumn(criaColuna(10, 10, true, "Nao gerar comissão"));  // 10
    }

    private TableColumn getColumnMeioPagamento() {
        TableColumn t = criaColuna(2, 5, true, "Meio Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModel());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    private DefaultComboBoxModel getModel() {
        try {
            List l = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMeioPagamento());
            return new DefaultComboBoxModel(l.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Meios de Pagamento.");
            // On failure the error is shown and an empty model is returned, which leaves the combo
            // with no options.
            return new DefaultComboBoxModel();
        }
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
            List<TipoPagamentoNFe> lista = new ArrayList<>();
            for (TipoPagamentoNFe tipoPagamentoNFe : l) {
                // The (short) cast makes the literal box to Short. A plain 1 would box to Integer,
                // and Short.equals would then never match. Only active types reach the combo.
                if (tipoPagamentoNFe.getAtivo().equals((short) 1)) {
                    lista.add(tipoPagamentoNFe);
                }
            }
            return new DefaultComboBoxModel(lista.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Tipos de Pagamento NFe. Entre em contato com o suporte técnico");
            return new DefaultComboBoxModel();
        }
    }

    /**
     * The options are fixed strings, so the editor yields the chosen text itself, such as
     * "2-Integrado (POS)".
     */
    private TableColumn getColumnTipoIntegracao() {
        TableColumn t = criaColuna(9, 5, true, "Tipo Integração");
        ContatoComboBox c = new ContatoComboBox();
        List lista = new ArrayList();
        lista.add("1-Integrado (TEF)");
        lista.add("2-Integrado (POS)");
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
            return new DefaultComboBoxModel(l.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar as Bandeiras de Cartão NFe. Entre em contato com o suporte técnico");
            return new DefaultComboBoxModel();

        }
    }

    /**
     * Unlike the other columns, this one is a plain ContatoTableColumn with a narrow 30-pixel
     * minimum and preferred width, and no cell editor is set here.
     */
    private TableColumn getPesquisarCredenciadoraColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(8);
        t.setMinWidth(30);
        t.setPreferredWidth(30);
        t.setHeaderValue("Pesquisar");

        return t;
    }

    private TableColumn getColumnCondicaoPagamento() {
        TableColumn t = criaColuna(0, 5, true, "Cond. Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelCondPagamento());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    /**
     * The options come from the service's getCondicoesPagamentoSaida. Unlike the DAO-backed
     * combos, there is no catch here, so an exception from the service or from getBean leaves the
     * constructor.
     */
    private DefaultComboBoxModel getModelCondPagamento() {
        ServiceCondicoesPagamentoImpl service = ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class);
        List lista = service.getCondicoesPagamentoSaida();
        return new DefaultComboBoxModel(lista.toArray());
    }
}
