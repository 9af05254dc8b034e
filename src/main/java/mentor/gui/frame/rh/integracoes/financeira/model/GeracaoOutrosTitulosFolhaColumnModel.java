/*
 * Builds the nine-column layout for a grid of financial titles, in the same column order that
 * GeracaoOutrosTitulosFolhaTable uses for its values. Most columns are plain header-and-width
 * columns. The document-type and collection-wallet columns get combo-box cell editors, filled once
 * at construction: active document types come from a Spring bean, and all collection wallets come
 * through the DAO service. If the wallet lookup fails, the column is still added, but it has no
 * header text and no editor.
 */
package mentor.gui.frame.rh.integracoes.financeira.model;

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

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class GeracaoOutrosTitulosFolhaColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(GeracaoOutrosTitulosFolhaColumnModel.class);

    /**
     * The order of addColumn calls sets model indices 0 to 8, which must match the switch in
     * GeracaoOutrosTitulosFolhaTable.getValueAt, so columns cannot be reordered here alone.
     */
    public GeracaoOutrosTitulosFolhaColumnModel() {
        addColumn(criaColuna(0, 20, true, "N. Título"));
        addColumn(criaColuna(1, 20, true, "Parcela"));
        addColumn(criaColuna(2, 30, true, "Data Vencimento"));
        addColumn(criaColuna(3, 30, true, "Data Competência"));
        addColumn(criaColuna(4, 20, true, "Valor"));
        addColumn(criaColuna(5, 20, true, "Obs"));
        addColumn(getColumnTipoDoc());
        addColumn(getColumnCarteira());
        addColumn(criaColuna(8, 20, true, "Cart. Cobrança Dest."));

    }

    private TableColumn getColumnTipoDoc() {
        TableColumn column = new TableColumn(6);
        column.setHeaderValue("Tipo doc. Financeiro");
        // The lookup runs once when the column model is created, so document types added or
        // deactivated later show up only in a newly built column model.
        ServiceTipoDocImpl service = ConfApplicationContext.getBean(ServiceTipoDocImpl.class);
        List tipoDoc = service.findAllAtivos();
        // The combo holds a copy of the list taken when the column is built, and the editor shows
        // these objects as choices.
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(tipoDoc.toArray());
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);
        DefaultCellEditor editor = new DefaultCellEditor(combo);
        column.setCellEditor(editor);
        return column;
    }

    private TableColumn getColumnCarteira() {
        TableColumn column = new TableColumn(7);
        try {
            // The wallet query comes first in the try, so if it throws, neither the header nor the
            // editor is set, and column 7 is returned bare.
            List carteiras = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
            column.setHeaderValue("Cart. Cobrança");
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(carteiras.toArray());
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(comboModel);
            DefaultCellEditor editor = new DefaultCellEditor(combo);
            column.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The error is logged and shown to the user without being rethrown, so construction of
            // the column model still completes.
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
        }

        return column;
    }

}
