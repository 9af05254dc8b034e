/*
 * Declares the columns for the table of subproject tasks linked to a person contact: identifier,
 * description, location, status and percentage. The status column is built separately so that it
 * can be edited through a combo box. That combo box is filled with every task status found in the
 * database when the model is constructed.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementorlogger.TLogger;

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

public class RelPessoaContatoSubProjetoTarefaColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(RelPessoaContatoSubProjetoTarefaColumnModel.class);

    public RelPessoaContatoSubProjetoTarefaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 25, true, "Descrição"));
        addColumn(criaColuna(2, 15, true, "Local"));
        // Added fourth, so that its model index 3 fits between location (2) and percentage (4).
        addColumn(getColumnStatusProj());
        addColumn(criaColuna(4, 5, true, " % "));
    }

    /**
     * Builds the status column bound to model index 3 with a "Status" header. Its cell editor is a
     * combo box listing the statuses returned by Service.simpleFindAll.
     */
    private TableColumn getColumnStatusProj() {
        TableColumn tr = new TableColumn(3);
        tr.setHeaderValue("Status");
        try {
            List statusProj = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSubprojetoTarefasStat());
            DefaultComboBoxModel d = new DefaultComboBoxModel(statusProj.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Status.");
        }
        return tr;
    }
}
