/*
 * Builds a two-column table layout whose cells are edited through combo boxes. Column 0 offers
 * every incidence record and column 1 every revenue-nature record. Each list is loaded from its
 * DAO once, when the column model is constructed. A failed load is logged and reported in a
 * dialog, and the column is still added with an empty combo.
 */
package mentor.gui.frame.fiscal.spedpiscofins.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class IncidenciaPisCofinsMonofasicoColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(IncidenciaPisCofinsMonofasicoColumnModel.class);

    public IncidenciaPisCofinsMonofasicoColumnModel() {
        addColumn(getIncidenciaPisCofinsColumn());
        addColumn(getNatReceitaCofinsColumn());
    }

    /**
     * Model index 0 matches the incidence column of the companion table model. The combo's items
     * are fixed at this moment, so records created later appear only in a newly built column
     * model.
     */
    private TableColumn getIncidenciaPisCofinsColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(0);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Incidencia Pis/Cofins");
        ContatoComboBox cb = new ContatoComboBox();

        List natOp = null;
        try {
            natOp = Service.simpleFindAll(DAOFactory.getInstance().getDAOIncidenciaPisCofins());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Incidencias de Pis/Cofins.");
        }

        // natOp stays null when the search fails, which leaves the combo empty instead of aborting
        // the table setup.
        if (natOp != null) {
            for (Object o : natOp) {
                cb.addItem(o);
            }
        }

        // The combo becomes the cell editor, so the item picked is the loaded object itself and
        // reaches setValueAt as such.
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

    /**
     * Same pattern as the incidence column, bound to model index 1 and filled from the
     * revenue-nature DAO.
     */
    private TableColumn getNatReceitaCofinsColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(1);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Natureza Receita");
        ContatoComboBox cb = new ContatoComboBox();

        List natOp = null;
        try {
            natOp = Service.simpleFindAll(DAOFactory.getInstance().getDAONaturezaReceitaPisCofins());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Receitas de Pis/Cofins.");
        }

        if (natOp != null) {
            for (Object o : natOp) {
                cb.addItem(o);
            }
        }

        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

}
