/*
 * Builds the four-column layout for a table of contracting parties, where the first three columns
 * are read-only text and the fourth lets the user pick an MDFe transporter type from a combo box.
 * The combo's items come from the database. Model indexes 0 to 3 match the columns served by
 * OpcoesFatManifestoContratanteTableModel.
 */
package mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class OpcoesFatManifestoContratanteColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(OpcoesFatManifestoContratanteColumnModel.class);

    public OpcoesFatManifestoContratanteColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Pessoa"));
        addColumn(criaColuna(2, 20, true, "CNPJ"));
        addColumn(getTipoTransportadorMDFe());

    }

    /**
     * Model index 3 is the only column the table model reports as editable, so this combo editor
     * is the only way a row's transporter type is changed.
     */
    private TableColumn getTipoTransportadorMDFe() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        t.setMinWidth(50);
        t.setPreferredWidth(50);
        t.setHeaderValue("Tipo Transportador MDFe");
        ContatoComboBox cb = new ContatoComboBox();
        List lista = null;
        try {
            lista = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoTransportadorMDFe());
        } catch (ExceptionService ex) {
            // On a lookup failure the error is logged and shown to the user, and the column is
            // still returned with an empty combo so the table can be built.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Transportador MDFe");
        }
        if (lista != null) {
            for(Object o : lista){
                cb.addItem(o);
            }
        }
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }
}
