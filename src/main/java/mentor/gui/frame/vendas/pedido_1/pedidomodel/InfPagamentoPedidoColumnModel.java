/*
 * Builds the thirteen columns, numbered 0 to 12, of an order's payment information grid, matching
 * the cases of InfPagamentoPedidoTableModel. Four columns get combo box editors whose choices are
 * loaded once, while the column model is built: payment conditions from a Spring service, and
 * meios de pagamento, active NFe payment types and card brands from DAO queries. The integration
 * type combo holds two fixed strings, and column 10 is a plain search column to which the table
 * model's action reacts. On a service error each DAO loading helper logs it, shows a dialog and
 * returns null instead of a model.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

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

public class InfPagamentoPedidoColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(InfPagamentoPedidoColumnModel.class);

    public InfPagamentoPedidoColumnModel() {
        // Columns are added in index order so their view positions line up with their indexes; the
        // helpers run their queries right here, once per construction.
        addColumn(getColumnCondicoesPagamento());
        addColumn(criaColuna(1, 5, true, "Parc. (Mutante)"));
        addColumn(getColumnMeioPagamento());
        addColumn(getColumnTipoPagamentoNFe());
        addColumn(criaColuna(4, 5, true, "Valor"));
        addColumn(criaColuna(5, 5, true, "Acrésc."));
        addColumn(criaColuna(6, 5, true, "Total"));
        addColumn(criaColuna(7, 5, true, "Nr Aut. Cartão Cred/Deb"));
        addColumn(getColumnBandeiraCartaoNFe());
        addColumn(criaColuna(9, 10, true, "Credenciadora Cartão"));
        addColumn(getPesquisarCredenciadoraColumn());
        addColumn(getColumnTipoIntegracao());
        addColumn(criaColuna(12, 10, true, "Nao gerar comissão"));
    }

    private TableColumn getColumnMeioPagamento() {
        TableColumn column = criaColuna(2, 5, true, "Meio Pagamento");

        ContatoComboBox comboBox = new ContatoComboBox();
        comboBox.setModel(getModel());
        column.setCellEditor(new DefaultCellEditor(comboBox));

        return column;
    }

    private DefaultComboBoxModel getModel() {
        try {
            // Every meio de pagamento is offered with no filter; the result array becomes the
            // combo's items in query order.
            List meios = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMeioPagamento());
            return new DefaultComboBoxModel(meios.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Meios de Pagamento.");
        }
        return null;
    }
    
    private TableColumn getColumnTipoPagamentoNFe(){
        TableColumn column = criaColuna(3, 5, true, "Tipo Pagamento");
        
        ContatoComboBox comboBox = new ContatoComboBox();
        comboBox.setModel(getModelTipoPagamento());
        column.setCellEditor(new DefaultCellEditor(comboBox));
        
        return column;
    }
    
    private DefaultComboBoxModel getModelTipoPagamento(){
        try {
            List<TipoPagamentoNFe> tipos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
            List<TipoPagamentoNFe> lista = new ArrayList<>();
            for(TipoPagamentoNFe tipoPagamentoNFe : tipos){
                // Keeps only types whose ativo flag equals 1, so inactive NFe payment types are
                // not offered as choices.
                if(tipoPagamentoNFe.getAtivo().equals(Short.valueOf("1"))){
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
        TableColumn column = criaColuna(11, 5, true, "Tipo Integração");
        ContatoComboBox comboBox = new ContatoComboBox();

        List lista = new ArrayList();
        // The leading digit matters: InfPagamentoPedidoTableModel.setValueAt stores 1 when the
        // chosen text contains "1" and 2 otherwise.
        lista.add("1-Pagamento Integrado (TEF)");
        lista.add("2-Pagamento Nao Integrado (POS)");

        comboBox.setModel(new DefaultComboBoxModel(lista.toArray()));
        column.setCellEditor(new DefaultCellEditor(comboBox));
        return column;
    }
    
    private TableColumn getColumnBandeiraCartaoNFe(){
        TableColumn column = criaColuna(8, 5, true, "Bandeira Cartão");
        ContatoComboBox comboBox = new ContatoComboBox();
        comboBox.setModel(getModelBandeiraCartaoNFe());
        column.setCellEditor(new DefaultCellEditor(comboBox));
        return column;
    }
    
    private DefaultComboBoxModel getModelBandeiraCartaoNFe(){
        try {
            // Unlike the payment type list, brands are not filtered by an active flag.
            List bandeiras = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOBandeiraCartaoNFe());
            return new DefaultComboBoxModel(bandeiras.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar as Bandeiras de Cartão NFe. Entre em contato com o suporte técnico");
        }
        return null;
    }
    
    private TableColumn getPesquisarCredenciadoraColumn(){
        // Built directly rather than through criaColuna, with index 10, a fixed width of 30 and no
        // cell editor set here.
        ContatoTableColumn column = new ContatoTableColumn();
        column.setModelIndex(10);
        column.setMinWidth(30);
        column.setPreferredWidth(30);
        column.setHeaderValue("Pesquisar");
        return column;
    }
    
    private TableColumn getColumnCondicoesPagamento(){
        TableColumn column = criaColuna(0, 5, true, "Cond. Pagamento");
        
        ContatoComboBox comboBox = new ContatoComboBox();
        comboBox.setModel(getModelCondPagamento());
        
        column.setCellEditor(new DefaultCellEditor(comboBox));
        
        return column;
    }
    
    
    private DefaultComboBoxModel getModelCondPagamento(){
        // Conditions come from the Spring bean's getCondicoesPagamentoSaida rather than a DAO
        // query, and with no try block here any exception it throws propagates out of the
        // constructor.
        ServiceCondicoesPagamentoImpl service = ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class);
        List lista = service.getCondicoesPagamentoSaida();
        return new DefaultComboBoxModel(lista.toArray());
    }
}
