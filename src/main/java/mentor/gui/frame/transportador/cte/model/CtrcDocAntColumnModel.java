/*
 * Builds the six columns for prior transport documents. Column 1 gets a combo-box editor that is
 * filled once, at construction, with the list returned by simpleFindAll. Document types added
 * later appear only when a new column model is built.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class CtrcDocAntColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(CtrcDocAntColumnModel.class);

    public CtrcDocAntColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(getColunm());
        addColumn(criaColuna(2, 10, true, "Série"));
        addColumn(criaColuna(3, 10, true, "SubSérie"));
        addColumn(criaColuna(4, 10, true, "Nr. Documento"));
        addColumn(criaColuna(5, 10, true, "Data Emissão"));
    }

    private TableColumn getColunm() {
        // Fallback column at model index 1 with default settings; if the query fails it is
        // returned without a header or combo editor.
        TableColumn t = new TableColumn(1);
        try {
            List modelos = Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoDocAntCTe());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(new DefaultComboBoxModel(modelos.toArray()));
            // Width 50, the custom renderer, and the combo as editor, so the selected
            // TipoDocAntCTe object is what CtrcDocAntTableModel.setValueAt receives.
            t = new TableColumn(1, 50, new ContatoTableCellRenderer(), new DefaultCellEditor(c));
            t.setHeaderValue("Tipo de Documento");
            return t;
        } catch (ExceptionService ex) {
            // The error is logged and shown, then the fallback is returned so that construction
            // still completes.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Modelos Fiscais.");
        }
        return t;
    }
}
