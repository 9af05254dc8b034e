/*
 * Lets a table cell pick a fiscal model for the row's third-party invoice item. When editing
 * starts, the row's ItemNotaTerceiros is found and HelperModeloFiscal is asked for the models that
 * match its product, the invoice's supplier billing unit, the item's own operation nature and the
 * logged-in company. The result replaces the model of the shared combo box. On
 * ExceptionObjNotFound the failure is logged and shown, the user can start a debugging search from
 * the same item, and an empty model is used instead.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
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
import javax.swing.JOptionPane;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;

public class ComboModeloFiscalDevolucaoNFTerceirosEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboModeloFiscalDevolucaoNFTerceirosEditor.class);

    public ComboModeloFiscalDevolucaoNFTerceirosEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The delegate set up by DefaultCellEditor for a JComboBox loads the cell value into the
        // combo before the combo's model is replaced below.
        final JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Converting to the model index keeps the right item under sorting; the table must be a
        // ContatoTable holding ItemNotaTerceiros rows.
        final ItemNotaTerceiros i = (ItemNotaTerceiros) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        // The combo box is shared by all rows, so its model is rebuilt from this row's item each
        // time editing starts.
        combo.setModel(procurarModelosFiscais(i));
        // The new model selects its first entry, so the row's current value is selected again.
        if (value != null) {
            combo.getModel().setSelectedItem(value);
        }
        return combo;
    }

    /**
     * Unlike the own-invoice editor, this method gathers the CNPJ and the contribuinte-state value
     * before the lookup, and only when the supplier's person has a complemento. Otherwise the CNPJ
     * stays empty and the contribuinte value stays null for the debugging search.
     */
    private DefaultComboBoxModel procurarModelosFiscais(ItemNotaTerceiros ip) {
        String cnpjCPF = "";
        Short contribuinteEstado = null;
        if (ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento() != null) {
            cnpjCPF = ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj();
            cnpjCPF = cnpjCPF != null ? cnpjCPF : "";
            // The billing-unit helper is therefore used even when the lookup later succeeds.
            contribuinteEstado = getContribuinteEstado(ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor());
        }
        try {
            HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);
            // The operation nature comes from the item, not from the invoice header, so each
            // item's own nature decides its list.
            List dados = helper.getModelosFiscais(ip.getProduto(), ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor(), ip.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
            return new DefaultComboBoxModel(dados.toArray());
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            depurarModeloFiscal(cnpjCPF, contribuinteEstado, ip);
            // An empty model leaves the combo with no choices. The re-selection in
            // getTableCellEditorComponent still selects the previous value again.
            return new DefaultComboBoxModel();
        }
    }

    /**
     * Runs the debugging search only when the user answers the question with OK_OPTION. A further
     * ExceptionModeloFiscalNotFound is shown as information.
     */
    private void depurarModeloFiscal(String cnpjCPF, Short contribuinteEstado, ItemNotaTerceiros ip) {
        final int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os par?metros informados. Deseja depurar algum modelo para verificar o problema?");
        if (op == JOptionPane.OK_OPTION) {
            try {
                // The category passed is the supplier's, not the billing unit's. The SUFRAMA flag
                // is null when the supplier's person has no complemento.
                DepurarModeloFiscalUtilities.procurarModelosFiscais(
                        ip.getNaturezaOperacao(),
                        ip.getProduto(),
                        ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getPessoa().getEndereco().getCidade().getUf(),
                        cnpjCPF,
                        contribuinteEstado,
                        ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa(),
                        ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento() != null
                                ? ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa()
                                : null,
                        StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Binds HelperUnidadeFatFornecedor to the unit through build and returns its
     * contribuinte-state value.
     */
    private Short getContribuinteEstado(UnidadeFatFornecedor unidade) {
        return Context.get(HelperUnidadeFatFornecedor.class).build(unidade).getContribuinteEstado();
    }
}
