/*
 * Column model for survey questions, with columns for ID, question, minimum grade, maximum grade,
 * item type and question type. The two type columns are ContatoTableColumn instances placed at
 * model indexes 4 and 5, each with a combo-box editor. The combo choices are loaded from the
 * database while the model is being constructed, so every new instance queries again. A failed
 * lookup is logged and shown to the user, and the column is still added with an empty combo.
 */
package mentor.gui.frame.marketing.pesquisa.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class QuestaoPesquisaColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(QuestaoPesquisaColumnModel.class);

    public QuestaoPesquisaColumnModel() {
        addColumn(criaColuna(0, 10, true, "ID"));
        addColumn(criaColuna(1, 30, true, "Pergunta"));
        addColumn(criaColuna(2, 10, true, "Nota minima"));
        addColumn(criaColuna(3, 10, true, "Nota máxima"));
        addColumn(getTipoItemFichaTecnicaColumn());
        addColumn(getTipoTipoPerguntaColumn());
    }

    /**
     * Builds the item type column at model index 4, fixed at 120 pixels minimum and preferred
     * width. Its combo lists every record returned by the technical-sheet item type DAO.
     */
    private TableColumn getTipoItemFichaTecnicaColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(4);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Tipo");
        ContatoComboBox cb = new ContatoComboBox();
        List lista = null;
        try {
            lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoItemModeloFichaTecnica());
        } catch (ExceptionService ex) {
            // On failure the list stays null, so the loop below is skipped and the editor offers
            // no choices.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Item Model Ficha Tecnica.");
        }
        if (lista != null) {
            for (Object o : lista) {
                // Records are added as whole objects, so the combo shows whatever their toString
                // returns and the editor hands back the selected object itself.
                cb.addItem(o);
            }
        }
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

    /**
     * Builds the question type column at model index 5 in the same way, filling its combo with
     * every survey question type record.
     */
    private TableColumn getTipoTipoPerguntaColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(5);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Tipo Pergunta");
        ContatoComboBox cb = new ContatoComboBox();
        List lista = null;
        try {
            lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPerguntaPesquisa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Perguntas.");
        }
        if (lista != null) {
            for (Object o : lista) {
                cb.addItem(o);
            }
        }
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }
}
