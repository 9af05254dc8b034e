/*
 * Builds the eight-column layout for the title grid of the own-invoice screen. Columns 0 to 5 are
 * plain columns from criaColuna. Columns 6 and 7 get combo-box cell editors whose choices are read
 * once, when the model is constructed. The column indices match the cases of
 * TituloNotaPropriaTableModel.getValueAt, so column 6 holds the title's document type and column 7
 * its collection portfolio.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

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

public class TituloNotaPropriaColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(TituloNotaPropriaColumnModel.class);

    public TituloNotaPropriaColumnModel() {
        addColumn(criaColuna(0, 20, true, "N. Título"));
        addColumn(criaColuna(1, 20, true, "Parcela"));
        addColumn(criaColuna(2, 30, true, "Data Vencimento"));
        addColumn(criaColuna(3, 30, true, "Data Competência"));
        addColumn(criaColuna(4, 20, true, "Valor"));
        addColumn(criaColuna(5, 20, true, "Obs"));
        addColumn(getColumnTipoDoc());
        addColumn(getColumnCarteira());
    }

    /**
     * Column 7 offers every collection portfolio returned by the DAO lookup. The list is fixed at
     * construction, so portfolios added later appear only in a newly built column model.
     */
    private TableColumn getColumnCarteira() {
        TableColumn tr = new TableColumn(7);
        List tipoDoc;
        try {
            tipoDoc = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
            tr.setHeaderValue("Cart. Cobrança");
            DefaultComboBoxModel d = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            // When the lookup fails, the column is still returned, but without its header text and
            // combo editor, because both are set inside the try.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
        }
        return tr;
    }

    private TableColumn getColumnTipoDoc() {
        TableColumn tr = new TableColumn(6);
        tr.setHeaderValue("Tipo doc. Financeiro");
        // Only active document types are offered. Unlike column 7, this lookup has no catch, so
        // any exception from it reaches the constructor's caller.
        List tipoDoc = ConfApplicationContext.getBean(ServiceTipoDocImpl.class).findAllAtivos();
        DefaultComboBoxModel d = new DefaultComboBoxModel(tipoDoc.toArray());
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(d);
        DefaultCellEditor t = new DefaultCellEditor(c);
        tr.setCellEditor(t);
        return tr;
    }

}
