/*
 * Builds four payment columns: method and type are edited through combo boxes, while value and
 * card authorization number are plain columns. The combo lists are loaded once, when the column
 * model is constructed, so records added later appear only in a newly built model. A failed lookup
 * shows an error, is logged and leaves that combo empty.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementorlogger.TLogger;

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

public class InfPagamentoNfTerceirosColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(InfPagamentoNfTerceirosColumnModel.class); 
    
    public InfPagamentoNfTerceirosColumnModel() {
        addColumn(getColumnMeioPagamento());
        addColumn(getColumnTipoPagamentoNFe());
        addColumn(criaColuna(2, 5, true, "Valor"));
        addColumn(criaColuna(3, 5, true, "Nr Aut. Cartão Cred/Deb"));
    }

    /**
     * The combo edits column index 0 and offers every MeioPagamento record the DAO returns, in the
     * order returned.
     */
    private TableColumn getColumnMeioPagamento() {
        TableColumn t = criaColuna(0, 10, true, "Meio Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModel());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    /**
     * On a lookup failure the error is shown and an empty model is returned.
     */
    private DefaultComboBoxModel getModel() {
        try {
            List l = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMeioPagamento());
            return new DefaultComboBoxModel(l.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Meios de Pagamento.");
        }
        return new DefaultComboBoxModel();
    }
    
    private TableColumn getColumnTipoPagamentoNFe() {
        TableColumn t = criaColuna(1, 10, true, "Tipo Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelTipoPagamento());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    /**
     * Unlike the payment methods, payment types are filtered: only those whose active flag equals
     * short 1 enter the combo, so a type with flag 0 is not offered.
     */
    private DefaultComboBoxModel getModelTipoPagamento() {
        try {
            List<TipoPagamentoNFe> l = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
            List<TipoPagamentoNFe> lista = new ArrayList<>();
            for (TipoPagamentoNFe tipoPagamentoNFe : l) {
                if(tipoPagamentoNFe.getAtivo().equals((short)1)){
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
}
