/*
 * Lets a table cell pick a fiscal model for the row's own-invoice item. When editing starts, the
 * row's ItemNotaFiscalPropria is found and HelperModeloFiscal is asked for the models that match
 * its product, the invoice's customer billing unit, the invoice's operation nature and the
 * logged-in company. That list replaces the model of the shared combo box. If the lookup throws
 * ExceptionObjNotFound, the error is logged and shown, the user may start a debugging search built
 * from the same item, and the combo gets an empty model. The combo box given to the constructor is
 * reused for every row.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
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

public class ComboModeloFiscalDevolucaoNFPropriaEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboModeloFiscalDevolucaoNFTerceirosEditor.class);

    public ComboModeloFiscalDevolucaoNFPropriaEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The delegate that DefaultCellEditor installs for a JComboBox puts the cell value into
        // the combo; the cast holds because the constructor only accepts a JComboBox.
        final JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model row so that sorting or filtering does not pick the
        // wrong item; the table must be a ContatoTable whose rows are ItemNotaFiscalPropria
        // objects.
        final ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        // A new model is built each time editing starts, so each row lists only the models that
        // fit its own product and invoice.
        combo.setModel(procurarModelosFiscais(i));
        // The new model selects its first entry, so the row's current value is selected again.
        if (value != null) {
            combo.getModel().setSelectedItem(value);
        }
        return combo;
    }

    /**
     * Returns every model the helper gives, in the helper's order. The customer CNPJ is read
     * beforehand only so it can be passed to the debugging search; it stays empty when the
     * customer's person has no complemento or no CNPJ. On ExceptionObjNotFound the returned model
     * is empty.
     */
    private DefaultComboBoxModel procurarModelosFiscais(ItemNotaFiscalPropria ip) {
        String cnpjCPF = "";
        final NotaFiscalPropria n = ip.getNotaFiscalPropria();
        if (n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento() != null) {
            cnpjCPF = n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj();
            cnpjCPF = cnpjCPF != null ? cnpjCPF : "";
        }
        try {
            // The helper is taken from the Spring context on every call rather than kept in a
            // field.
            HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);
            List dados = helper.getModelosFiscais(ip.getProduto(), n.getUnidadeFatCliente(), n.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
            return new DefaultComboBoxModel(dados.toArray());
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // The contribuinte-state value is computed only on this failure path, so the
            // billing-unit helper is not used when models are found.
            depurarModeloFiscal(cnpjCPF, getContribuinteEstado(n.getUnidadeFatCliente()), ip);
            return new DefaultComboBoxModel();
        }
    }

    /**
     * Asks the user whether to debug, and runs the search only on OK_OPTION. If the search finds
     * nothing either, its ExceptionModeloFiscalNotFound message is shown as information, not as an
     * error.
     */
    private void depurarModeloFiscal(String cnpjCPF, Short contribuinteEstado, ItemNotaFiscalPropria ip) {
        final int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os par?metros informados. Deseja depurar algum modelo para verificar o problema?");
        if (op == JOptionPane.OK_OPTION) {

            try {
                // Gets the invoice's operation nature, the product, the UF of the billing unit's
                // address city, the CNPJ, the contribuinte value, the billing unit's person
                // category and the SUFRAMA flag; the flag is null when the customer's person has
                // no complemento.
                DepurarModeloFiscalUtilities.procurarModelosFiscais(
                        ip.getNotaFiscalPropria().getNaturezaOperacao(),
                        ip.getProduto(),
                        ip.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                        cnpjCPF,
                        contribuinteEstado,
                        ip.getNotaFiscalPropria().getUnidadeFatCliente().getCategoriaPessoa(),
                        ip.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento() != null
                                ? ip.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa()
                                : null,
                        StaticObjects.getLogedEmpresa());

            } catch (ExceptionModeloFiscalNotFound ex) {
                DialogsHelper.showInfo(ex.getMessage());
            }

        }
    }

    /**
     * Gets HelperUnidadeFatCliente from Context, binds it to the unit with build, and returns that
     * helper's contribuinte-state value.
     */
    private Short getContribuinteEstado(UnidadeFatCliente unidade) {
        return Context.get(HelperUnidadeFatCliente.class).build(unidade).getContribuinteEstado();
    }
}
