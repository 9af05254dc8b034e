/*
 * Cell editor that refills a combo box, each time a cell is edited, with the fiscal models a
 * helper returns for that row's purchase order item. The lookup uses the item's product, its
 * order's supplier billing unit, its operation nature and the logged company. When the lookup
 * throws ExceptionObjNotFound, the error is logged and shown to the user. The user is then offered
 * a debug search over the supplier's state, CNPJ, state-contributor flag, category and Suframa
 * flag, and the combo gets an empty model.
 */
package mentor.gui.frame.suprimentos.ordemcompra.editfornecedor.model;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.unidadefatfornecedor.HelperUnidadeFatFornecedor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;

public class ComboModeloFiscalEditor extends DefaultCellEditor {

    private final static TLogger logger = TLogger.get(ComboModeloFiscalEditor.class);
    public ComboModeloFiscalEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model row because sorting or filtering can reorder the
        // view. The table is cast to ContatoTable to read the row's item.
        ItemOrdemCompra de = (ItemOrdemCompra) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        // The model is rebuilt on every edit, so it follows the item's current operation nature,
        // which can be changed in the neighbouring column.
        combo.setModel(getModelModelosFiscais(de));
        // The new model selects its first entry, so the row's current value is selected again.
        if (value != null) {
            combo.getModel().setSelectedItem(value);
        }
        return combo;
    }

    private DefaultComboBoxModel getModelModelosFiscais(ItemOrdemCompra de) {

        try {
            HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);

            List dados = helper.getModelosFiscais(
                    de.getProduto(),
                    de.getOrdemCompra().getUnidadeFatFornecedor(), de.getNaturezaOperacao(),
                    StaticObjects.getLogedEmpresa());
            // The returned list becomes the combo entries in the helper's order.
            return new DefaultComboBoxModel(dados.toArray());

        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            depurarModeloFiscal(de);
            // An empty model leaves nothing to pick, so the cell keeps the value it had.
            return new DefaultComboBoxModel();
        }

    }

    private void depurarModeloFiscal(ItemOrdemCompra de) {

        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        // Only a dialog result of 0 starts the debug search; any other answer just closes the
        // question.
        if (op == 0) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(
                        de.getNaturezaOperacao(),
                        de.getProduto(),
                        de.getOrdemCompra().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf(),
                        de.getOrdemCompra().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj(),
                        getContribuinteEstado(de.getOrdemCompra().getUnidadeFatFornecedor()),
                        de.getOrdemCompra().getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa(),
                        de.getOrdemCompra().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa(),
                        StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                // When the debug search itself finds no model, its message is shown as information
                // instead of an error.
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    private static Short getContribuinteEstado(UnidadeFatFornecedor unidade) {
        HelperUnidadeFatFornecedor helper =
                Context.get(HelperUnidadeFatFornecedor.class);
        // The contributor flag is read from the object the helper builds from the unit, not from
        // the unit itself.
        return helper.build(unidade).getContribuinteEstado();
    }
}
