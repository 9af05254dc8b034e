/*
 * Builds the eight columns of the payment grid, with model indexes 0 to 7 matching the switch
 * cases of InfPagamentoPedidoOtimizadoTableModel. Columns 0, 2 and 3 get combo-box editors whose
 * options are fetched once, while the constructor runs. Those options are the output payment
 * conditions from a bean in the application context, every meio de pagamento from its DAO, and
 * only the active NFe payment types. The other columns are plain criaColuna definitions.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;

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

public class InfPagamentoPedidoOtimizadoColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(InfPagamentoPedidoOtimizadoColumnModel.class);

    public InfPagamentoPedidoOtimizadoColumnModel() {
        // The addColumn order sets the on-screen order. Each helper keeps model index 0, 2 or 3 so
        // its editor lines up with the table model's column.
        addColumn(getColumnCondicoesPagamento());
        addColumn(criaColuna(1, 5, true, "Parc. (Mutante)"));
        addColumn(getColumnMeioPagamento());
        addColumn(getColumnTipoPagamentoNFe());
        addColumn(criaColuna(4, 5, true, "Valor Informado"));
        addColumn(criaColuna(5, 5, true, "Acrescimo"));
        addColumn(criaColuna(6, 5, true, "Valor Liquido"));
        addColumn(criaColuna(7, 10, true, "Nao gerar comissão"));
    }

    /**
     * When this editor commits a value, the table model also copies the chosen meio's NFe type
     * into column 3.
     */
    private TableColumn getColumnMeioPagamento() {
        TableColumn t = criaColuna(2, 5, true, "Meio Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModel());
        t.setCellEditor(new DefaultCellEditor(c));

        return t;

    }

    /**
     * If the lookup fails, this returns an empty model after showing the error, and the combo box
     * is given no options.
     */
    private DefaultComboBoxModel getModel() {
        try {
            // No filter is applied, so every stored meio de pagamento becomes an option, in the
            // order the DAO returns them.
            List l = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMeioPagamento());
            return new DefaultComboBoxModel(l.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Meios de Pagamento.");
        }
        return new DefaultComboBoxModel();
    }

    private TableColumn getColumnTipoPagamentoNFe() {
        TableColumn t = criaColuna(3, 5, true, "Tipo Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelTipoPagamento());
        t.setCellEditor(new DefaultCellEditor(c));

        return t;
    }

    /**
     * Uses the same fallback as getModel: after a failed lookup the error is shown and an empty
     * model is returned.
     */
    private DefaultComboBoxModel getModelTipoPagamento() {
        try {
            List<TipoPagamentoNFe> l = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
            List<TipoPagamentoNFe> lista = new ArrayList<TipoPagamentoNFe>();
            for (TipoPagamentoNFe tipoPagamentoNFe : l) {
                // Keeps only types whose ativo Short equals 1; any other value leaves the type out
                // of the combo box.
                if (tipoPagamentoNFe.getAtivo().equals(Short.valueOf((short) 1))) {
                    lista.add(tipoPagamentoNFe);
                }
            }
            return new DefaultComboBoxModel(lista.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Tipos de Pagamento NFe. Entre em contato com o suporte técnico");
        }
        return new DefaultComboBoxModel();

    }

    private TableColumn getColumnCondicoesPagamento() {
        TableColumn t = criaColuna(0, 5, true, "Cond. Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelCondPagamento());
        t.setCellEditor(new DefaultCellEditor(c));

        return t;

    }

    /**
     * There is no catch here, so an exception from the service call propagates out of the
     * constructor instead of producing an empty model.
     */
    private DefaultComboBoxModel getModelCondPagamento() {
        ServiceCondicoesPagamentoImpl service = ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class);
        List lista = service.getCondicoesPagamentoSaida();
        return new DefaultComboBoxModel(lista.toArray());
    }
}
