/*
 * Defines the nine columns of the settlement-maintenance table, matching by index the values that
 * ManutencaoBaixaTitulosTableModel returns. Seven of them are plain columns built through
 * criaColuna. Indexes 6 and 7 are built by hand so that each can carry a combo-box cell editor
 * filled when the column model is constructed. The choices are the active document types from
 * ServiceTipoDocImpl and every SituacaoTitulo read through the DAO layer. Because both lookups run
 * inside the constructor, each new instance queries again, and the lists are not refreshed
 * afterwards.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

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

public class ManutencaoBaixaTitulosColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ManutencaoBaixaTitulosColumnModel.class);

    public ManutencaoBaixaTitulosColumnModel() {
        addColumn(criaColuna(0, 10, true, "N. Título"));
        addColumn(criaColuna(1, 50, true, "Pessoa"));
        addColumn(criaColuna(2, 15, true, "Data Vencimento"));
        addColumn(criaColuna(3, 15, true, "Data Competência"));
        addColumn(criaColuna(4, 15, true, "Valor"));
        addColumn(criaColuna(5, 20, true, "Obs"));
        // The two hand-built columns sit between the plain ones so that the model indexes stay in
        // order from 0 to 8.
        addColumn(getColumnTipoDocAtual());
        addColumn(getColumnSituacaoTitulo());
        addColumn(criaColuna(8, 20, true, "Saldo"));
    }

    private TableColumn getColumnTipoDocAtual() {
        TableColumn column = new TableColumn(6);
        column.setHeaderValue("Tipo doc. Financeiro");
        List tipoDoc = null;
        tipoDoc = ConfApplicationContext.getBean(ServiceTipoDocImpl.class).findAllAtivos();
        // Only what findAllAtivos returns becomes a choice, and the combo model copies those items
        // once into its own list.
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(tipoDoc.toArray());

        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);
        DefaultCellEditor editor = new DefaultCellEditor(combo);
        column.setCellEditor(editor);
        return column;
    }

    private TableColumn getColumnSituacaoTitulo() {
        TableColumn column = new TableColumn(7);
        column.setHeaderValue("Situacao Titulo");
        try {
            List tipoDoc = null;
            tipoDoc = Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoTitulo());
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(comboModel);
            DefaultCellEditor editor = new DefaultCellEditor(combo);
            column.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Situacao Titulo.");
        }

        return column;
    }
}
