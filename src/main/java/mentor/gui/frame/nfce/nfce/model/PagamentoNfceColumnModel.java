/*
 * Builds the eight columns of the NFC-e payment table and gives four of them combo-box editors
 * whose options are loaded from the database while the constructor runs. Columns 0, 2, 3 and 5
 * hold the payment condition, payment method, NFC-e payment type and TEF brand, matching the
 * indexes that PagamentoNfceTableModel reads and writes. Three of the lookups catch
 * ExceptionService, log it, show an error and fall back to an empty combo. The payment condition
 * lookup has no such handling.
 */
package mentor.gui.frame.nfce.nfce.model;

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

public class PagamentoNfceColumnModel extends StandardColumnModel {

    /**
     * Shared by all instances and used to log failed lookups.
     */
    private static TLogger logger = TLogger.get(PagamentoNfceColumnModel.class);

    /**
     * Columns are added in index order 0 to 7, and every new instance repeats all four lookups.
     */
    public PagamentoNfceColumnModel() {
        //Condição de pagamento
        addColumn(getColumnCondicaoPagamento());
        //Numero de parcelas
        addColumn(criaColuna(1, 5, true, "Parcelas"));
        //Meio Pagamento
        addColumn(getColumnMeioPagamento());
        //Tipo de Pagamento NFC-e
        addColumn(getColumnTipoPagamentoNFe());
        //Valor do Pagamento
        addColumn(criaColuna(4, 5, true, "Valor"));
        //Bandeira TEF
        addColumn(getColumnBandeiraTEF());
        //Nr de Autorização Cartão de Credito/Debito
        addColumn(criaColuna(6, 5, true, "Nr Aut. Cartão Cred/Deb"));
        //Ativo
        addColumn(criaColuna(7, 5, true, "Ativo"));

    }

    private TableColumn getColumnMeioPagamento() {
        // Index 2 must stay aligned with the payment method case in PagamentoNfceTableModel.
        TableColumn t = criaColuna(2, 5, true, "Meio Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModel());
        t.setCellEditor(new DefaultCellEditor(c));

        return t;

    }

    /**
     * Returns an empty model on lookup failure after showing an error, leaving the combo without
     * options.
     */
    private DefaultComboBoxModel getModel() {
        try {
            // The whole result list becomes the options, with no filtering, unlike the payment
            // type lookup.
            List l = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMeioPagamento());
            return new DefaultComboBoxModel(l.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Meios de Pagamento.");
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

    /**
     * Only payment types whose ativo flag equals 1 are offered, in their original order. With
     * flags 1, 0 and 1, the first and third types are kept.
     */
    private DefaultComboBoxModel getModelTipoPagamento() {
        try {
            List<TipoPagamentoNFe> l = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
            List<TipoPagamentoNFe> lista = new ArrayList<TipoPagamentoNFe>();

            for (TipoPagamentoNFe tipoPagamentoNFe : l) {

                // The cast makes the argument box to Short, because equals on a boxed number
                // matches only a value of the same wrapper class.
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

    private TableColumn getColumnBandeiraTEF() {
        // Index 5 is the cell that PagamentoNfceTableModel makes editable only for card payment
        // types.
        TableColumn t = criaColuna(5, 5, true, "Bandeira TEF");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelBandeiraTEF());
        t.setCellEditor(new DefaultCellEditor(c));

        return t;

    }

    /**
     * Returns an empty model if the card brand lookup fails, after logging and warning the user.
     */
    private DefaultComboBoxModel getModelBandeiraTEF() {
        try {
            List l = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOBandeiraTEF());
            return new DefaultComboBoxModel(l.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar as Bandeiras do TEF. Entre em contato com o suporte técnico");
            return new DefaultComboBoxModel();
        }

    }

    private TableColumn getColumnCondicaoPagamento() {
        TableColumn t = criaColuna(0, 5, true, "Cond. Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelCondPagamento());

        t.setCellEditor(new DefaultCellEditor(c));

        return t;

    }

    private DefaultComboBoxModel getModelCondPagamento() {
        // Options are the list from getCondicoesPagamentoSaida on a Spring bean. Nothing is caught
        // here, so a failure leaves the constructor.
        ServiceCondicoesPagamentoImpl service = ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class);
        List lista = service.getCondicoesPagamentoSaida();
        return new DefaultComboBoxModel(lista.toArray());

    }
}
