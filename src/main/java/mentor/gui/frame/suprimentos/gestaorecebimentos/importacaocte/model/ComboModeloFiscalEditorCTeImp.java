/*
 * Supplies the table cell editor that lets the user pick a fiscal model for one row of the CTe
 * import grid. Each time a cell is opened for editing, it reads the supplier unit, product and
 * nature of operation from that row's HashMap. It asks the HelperModeloFiscal bean for the fiscal
 * models that match them and the logged-in company, then fills the combo with that list. If none
 * are found, it shows the error and offers to run the fiscal-model debug search.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ComboModeloFiscalEditor;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;

/**
 * One instance wraps one combo box, and every row reuses that combo, so its model is replaced on
 * each edit.
 */
public class ComboModeloFiscalEditorCTeImp extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboModeloFiscalEditor.class);

    public ComboModeloFiscalEditorCTeImp(final JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The parent editor returns the same combo it was built with, already set up with the cell
        // value.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model row so the right HashMap is read even when the
        // table is sorted or filtered.
        HashMap h = (HashMap) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        UnidadeFatFornecedor unidade = (UnidadeFatFornecedor) h.get("unidadeFatFornecedor");
        Produto produto = (Produto) h.get("produto");
        NaturezaOperacao natureza = (NaturezaOperacao) h.get("natureza");
        UnidadeFederativa ufCliente = (UnidadeFederativa) h.get("ufCliente");
        // Rebuilding the model for each edit means two rows with different products or natures can
        // offer different fiscal-model lists.
        combo.setModel(getModelModelosFiscais(unidade.getFornecedor(), produto, natureza, ufCliente));
        // When the cell is empty, the selection stays as the new model set it: a
        // DefaultComboBoxModel built from a non-empty array selects its first element, and an
        // empty one selects nothing.
        if (value != null) {
            combo.setSelectedItem(value);
        }
        return combo;
    }

    private DefaultComboBoxModel getModelModelosFiscais(Fornecedor fornecedor, Produto produto, NaturezaOperacao natureza, UnidadeFederativa ufCliente) {
        try {
            // The helper is looked up in the Spring context on every call rather than held in a
            // field.
            final HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);
            List<ModeloFiscal> mods = helper.getModelosFiscais(produto, fornecedor, natureza, StaticObjects.getLogedEmpresa());
            return new DefaultComboBoxModel(mods.toArray());
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            depurarModeloFiscal(fornecedor, natureza, produto);
            return new DefaultComboBoxModel();
        }
    }

    private void depurarModeloFiscal(Fornecedor fornecedor, NaturezaOperacao nat, Produto prod) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        // Only answer 0 starts the debug search, and any other answer just closes the question.
        if (op == 0) {
            try {
                // Passes the supplier's state, CNPJ, state-taxpayer flag, category and SUFRAMA
                // flag, so the search can show which of these filters excluded each model.
                DepurarModeloFiscalUtilities.procurarModelosFiscais(nat, prod, fornecedor.getPessoa().getEndereco().getCidade().getUf(), fornecedor.getPessoa().getComplemento().getCnpj(), fornecedor.getPessoa().getComplemento().getContribuinteEstado(), fornecedor.getCategoriaPessoa(), fornecedor.getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                // A not-found result from the debug search is shown as information, because it
                // explains why no model matched.
                DialogsHelper.showInfo(ex.getMessage());

            }
        }
    }
}
