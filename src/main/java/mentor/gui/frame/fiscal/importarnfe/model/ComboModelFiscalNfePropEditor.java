/*
 * Supplies the fiscal-model choices for one table cell at the moment editing starts, using the row
 * being edited. It reads that row's DeParaItensNotaPropria and asks HelperModeloFiscal for the
 * models that fit its product, client and natureza de operação under the logged-in company. The
 * result becomes the combo's model. When the helper throws ExceptionObjNotFound, the error is
 * logged and shown, the user may run a debug search, and the combo gets an empty list so editing
 * can go on without choices.
 */
package mentor.gui.frame.fiscal.importarnfe.model;

import com.touchcomp.basementor.model.vo.DeParaItensNotaPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;

public class ComboModelFiscalNfePropEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboModelFiscalNfePropEditor.class);

    public ComboModelFiscalNfePropEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The combo is taken from the superclass so DefaultCellEditor keeps its own editing
        // wiring; only its list of items is replaced below.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model row because sorting or filtering can reorder what
        // the table shows. The cast means this editor works only inside a ContatoTable whose
        // objects are DeParaItensNotaPropria.
        DeParaItensNotaPropria de = (DeParaItensNotaPropria) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        // The list is rebuilt on every edit start, so it follows the row's current product, client
        // and natureza, including a natureza just chosen in column 5.
        combo.setModel(getModelModelosFiscais(de));
        return combo;
    }

    /**
     * Builds the combo model from the helper's list in the order the helper returns it. It never
     * returns null: a failed lookup yields an empty model.
     */
    private DefaultComboBoxModel getModelModelosFiscais(DeParaItensNotaPropria de) {
        try {
            HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);
            List dados = helper.getModelosFiscais(de.getProduto(), de.getCliente(), de.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
            return new DefaultComboBoxModel(dados.toArray());
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // The debug question comes only after the error dialog is closed, since both dialogs
            // are shown in turn on the same call.
            depurarModeloFiscal(de);
            return new DefaultComboBoxModel();
        }
    }

    /**
     * Runs the debug search only when the user answers YES. It passes the client's state from the
     * address city, CNPJ, state-contributor flag, billing category, Suframa flag and the logged-in
     * company. It needs the client's pessoa, address, city, complemento and faturamento all
     * present. A ExceptionModeloFiscalNotFound from the search is shown as an information message,
     * not as an error.
     */
    private void depurarModeloFiscal(DeParaItensNotaPropria de) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        if (op == JOptionPane.YES_OPTION) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(de.getNaturezaOperacao(), de.getProduto(), de.getCliente().getPessoa().getEndereco().getCidade().getUf(), de.getCliente().getPessoa().getComplemento().getCnpj(), de.getCliente().getPessoa().getComplemento().getContribuinteEstado(), de.getCliente().getFaturamento().getCategoriaPessoa(), de.getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }
}
