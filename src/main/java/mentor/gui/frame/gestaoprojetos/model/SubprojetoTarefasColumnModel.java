/*
 * Builds the seven task columns. The status column at model index 5 gets a combo box editor
 * listing only the active task statuses from ServiceSubprojetoTarefasStatImpl. The status list is
 * fetched once, while the column model is constructed. If the service is absent or the lookup
 * fails, the column is still added without that editor, and a failure is logged and reported to
 * the user in an error dialog.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.SubprojetoTarefasStat;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.subprojetotarefasstat.ServiceSubprojetoTarefasStatImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;

public class SubprojetoTarefasColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(SubprojetoTarefasColumnModel.class);

    public SubprojetoTarefasColumnModel() {

        addColumn(criaColuna(0, 5, true, "Indice"));

        addColumn(criaColuna(1, 5, true, "Identificador"));

        addColumn(criaColuna(2, 25, true, "Id. Nodo"));

        addColumn(criaColuna(3, 25, true, "Descrição"));

        addColumn(criaColuna(4, 15, true, "Local"));

        addColumn(getColumnStatusProj());

        addColumn(criaColuna(6, 5, true, " % "));
    }

    private TableColumn getColumnStatusProj() {

        // This column is built directly rather than through criaColuna, so it gets only its header
        // text and none of the width value the other columns pass to criaColuna.
        TableColumn tr = new TableColumn(5);
        tr.setHeaderValue("Status");
        try {
            ServiceSubprojetoTarefasStatImpl service = Context.get(ServiceSubprojetoTarefasStatImpl.class);
            if (service == null) {
                return tr;
            }
            List<SubprojetoTarefasStat> statusProj = service.getStatus();

            List<SubprojetoTarefasStat> statusProjAux = new ArrayList<SubprojetoTarefasStat>();
            for (SubprojetoTarefasStat s : statusProj) {
                // A status is offered only when its ativo flag equals the short value 1, as
                // compared by ToolMethods.isEquals.
                if (ToolMethods.isEquals(s.getAtivo(), (short) 1)) {
                    statusProjAux.add(s);
                }
            }

            DefaultComboBoxModel d = new DefaultComboBoxModel(statusProjAux.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            // The editor is attached last, so an exception thrown earlier leaves the column with
            // the table's default editor.
            tr.setCellEditor(t);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Status.");
        }
        return tr;
    }
}
