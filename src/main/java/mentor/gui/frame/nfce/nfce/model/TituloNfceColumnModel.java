/*
 * Builds the eight columns of the NFC-e title table: six plain columns followed by two combo-box
 * columns whose options are loaded while the constructor runs. Column 6 offers the active document
 * types from a Spring bean, and column 7 offers the records returned by getDAOCarteiraCobranca.
 */
package mentor.gui.frame.nfce.nfce.model;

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

public class TituloNfceColumnModel extends StandardColumnModel {

    private final static TLogger logger = TLogger.get(TituloNfceColumnModel.class);

    public TituloNfceColumnModel() {
        // Columns 0 to 5 come from criaColuna, while columns 6 and 7 are built as bare TableColumn
        // instances with their own header and editor.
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
        // The header and editor are set only inside the try block. If the lookup fails, the column
        // is still returned and added, but it has no header text and no combo editor.
        TableColumn tr = new TableColumn(7);
        try {
            List tipoDoc = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
            tr.setHeaderValue("Cart. Cobrança");
            DefaultComboBoxModel d = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
        }

        return tr;
    }

    private TableColumn getColumnTipoDoc() {
        TableColumn tr = new TableColumn(6);
        tr.setHeaderValue("Tipo doc. Financeiro");
        // findAllAtivos is not wrapped in a catch here, so a failure propagates out of the
        // constructor.
        List tipoDoc = ConfApplicationContext.getBean(ServiceTipoDocImpl.class).findAllAtivos();
        DefaultComboBoxModel d = new DefaultComboBoxModel(tipoDoc.toArray());

        ContatoComboBox c = new ContatoComboBox();
        c.setModel(d);
        DefaultCellEditor t = new DefaultCellEditor(c);
        tr.setCellEditor(t);
        return tr;
    }
}
