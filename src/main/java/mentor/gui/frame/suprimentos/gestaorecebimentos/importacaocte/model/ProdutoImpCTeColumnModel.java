/*
 * Lays out the columns of the per-supplier CTe import grid. Indexes 0 to 4 are read-only supplier
 * data, index 5 is a fiscal-model combo edited through ComboModeloFiscalEditorCTeImp, and index 6
 * is a freight-nature combo. ProdutoImpCTeTableModel supplies the values and accepts the edits for
 * indexes 5 and 6.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ProdutoImpCTeColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ProdutoImpCTeColumnModel.class);

    public ProdutoImpCTeColumnModel() {

        addColumn(criaColuna(0, 120, false, "Id Fornecedor"));
        addColumn(criaColuna(1, 120, false, "Fornecedor"));
        addColumn(criaColuna(2, 120, false, "CNPJ"));
        addColumn(criaColuna(3, 120, false, "IE."));
        addColumn(criaColuna(4, 120, false, "UF"));
        // The fiscal-model and freight-nature columns are built with their own editors, not
        // through criaColuna.
        addColumn(getModeloFiscalColumn());
        addColumn(getNaturezaFreteColumn());
    }

    private TableColumn getModeloFiscalColumn() {
        final ContatoTableColumn t = new ContatoTableColumn();
        // Model index 5 is where ProdutoImpCTeTableModel reads and writes the row's "modelo"
        // entry.
        t.setModelIndex(5);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        final ContatoComboBox cb = new ContatoComboBox();
        // The combo is left without a model here, because the editor fills it for each row when
        // editing starts.
        t.setCellEditor(new ComboModeloFiscalEditorCTeImp(cb));

        return t;
    }

    private TableColumn getNaturezaFreteColumn() {
        final ContatoTableColumn t = new ContatoTableColumn();
        // Model index 6 maps to the row's "naturezaFrete" entry in the table model.
        t.setModelIndex(6);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Natureza Frete");
        final ContatoComboBox cb = new ContatoComboBox();
        // Unlike the fiscal-model column, this list is loaded once when the column model is built
        // and is shared by every row.
        cb.setModel(getModel());
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

    /**
     * Returns an empty model after showing an error if the load fails, so the combo is then left
     * without choices.
     */
    private DefaultComboBoxModel getModel() {
        try {
            // Loads every freight nature through the generic find-all service.
            List l = (Service.simpleFindAll(DAOFactory.getInstance().getNaturezaFreteDAO()));
            DefaultComboBoxModel d = new DefaultComboBoxModel(l.toArray());
            return d;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as naturezas de frete.");
            return new DefaultComboBoxModel();
        }
    }

}
