/*
 * Column model for inventory tax information. The first column shows the CST and is edited through
 * a combo box, followed by plain columns for the ICMS base and the ICMS value. The combo's choices
 * are every incidência ICMS record, loaded once each time a new instance of this column model is
 * built.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class InfInventarioSpedColumnModel extends StandardColumnModel {

    TLogger logger = TLogger.get(this.getClass());

    public InfInventarioSpedColumnModel() {
        addColumn(getColumnCST());
        addColumn(criaColuna(1, 10, true, "BC. ICMS"));
        addColumn(criaColuna(2, 40, true, "Vlr. ICMS"));

    }

    private TableColumn getColumnCST() {
        // Binds the column to model index 0 and attaches a combo-box cell editor filled by
        // getModel.
        TableColumn t = new TableColumn(0);
        t.setHeaderValue("CST");
        ContatoComboBox c = new ContatoComboBox(getModel());
        DefaultCellEditor d = new DefaultCellEditor(c);
        t.setCellEditor(d);
        t.setModelIndex(0);
        return t;
    }

    private DefaultComboBoxModel getModel() {
        try {
            // Fetches every record through the incidência ICMS DAO, so this query runs every time
            // the column model is constructed.
            List obj = Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIcmsDAO());
            DefaultComboBoxModel d = new DefaultComboBoxModel(obj.toArray());
            return d;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os CST's.");
            return null;
        }
    }
}
