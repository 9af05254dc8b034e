/*
 * Builds the eight columns of the title grid for a purchase order. The first six are plain
 * columns. The last two get combo-box editors that are filled once, at construction: one with the
 * document types from findAllAtivos, the other with the collection portfolios of the logged-in
 * company. Their model indexes 6 and 7 line up with the TipoDoc and CarteiraCobranca cells of
 * TituloOrdemCompraTableModel, whose setValueAt receives the selected object.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class TituloOrdemCompraColumnModel extends StandardColumnModel {

    /**
     * Logger
     */
    private static final TLogger logger = TLogger.get(TituloOrdemCompraColumnModel.class);

    public TituloOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 20, true, "N. Título"));
        addColumn(criaColuna(1, 20, true, "Parcela"));
        addColumn(criaColuna(2, 30, true, "Data Vencimento"));
        addColumn(criaColuna(3, 30, true, "Data Competência"));
        addColumn(criaColuna(4, 20, true, "Valor"));
        addColumn(criaColuna(5, 20, true, "Obs"));
        addColumn(getColumnTipoDoc());
        addColumn(getColumnCarteira());
    }

    private TableColumn getColumnCarteira() {
        TableColumn tr = new TableColumn(7);
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCarteiraCobranca().getVOClass());
            // The search is limited to portfolios whose company identifier equals that of the
            // logged-in company, so the list depends on who is logged in when the model is built.
            b.and().equal("empresa.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
            List<CarteiraCobranca> listCarteira = (List<CarteiraCobranca>) Service.executeSearch(b);
            tr.setHeaderValue("Cart. Cobrança");
            DefaultComboBoxModel d = new DefaultComboBoxModel(listCarteira.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            // If the search fails, the error is logged and shown, and the column is still
            // returned. It has no header text and no combo editor, because both are set only after
            // the search succeeds.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
        }
        return tr;
    }

    private TableColumn getColumnTipoDoc() {
        TableColumn tr = new TableColumn(6);
        tr.setHeaderValue("Tipo doc. Financeiro");
        // Unlike the portfolio column, no exception is caught here, so any runtime failure from
        // the lookup propagates out of the constructor.
        List tipoDoc = ConfApplicationContext.getBean(ServiceTipoDocImpl.class).findAllAtivos();
        DefaultComboBoxModel d = new DefaultComboBoxModel(tipoDoc.toArray());
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(d);
        DefaultCellEditor t = new DefaultCellEditor(c);
        tr.setCellEditor(t);
        return tr;
    }
}
