/*
 * Cell editor for the fiscal model column that rebuilds the combo's choices each time editing
 * starts. It reads the row's ItemNotaFiscalPropria from the ContatoTable and asks
 * HelperModeloFiscal for the models that match the item's product, the note's billing unit and
 * nature of operation, and the logged company. When that lookup throws ExceptionObjNotFound, it
 * logs the error, shows it, offers a debugging search and leaves the combo empty. The editor only
 * works in a ContatoTable whose row objects are ItemNotaFiscalPropria.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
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

public class ComboModeloFiscalEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboModeloFiscalEditor.class);

    public ComboModeloFiscalEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column) {
        // Super sets the cell value on the combo passed to the constructor, but the model is
        // replaced right after, so that value does not survive.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model row so that a sorted or filtered table still edits
        // the right item.
        ItemNotaFiscalPropria de = (ItemNotaFiscalPropria) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelModelosFiscais(de));
        // the model is empty when no fiscal model was found
        if (combo.getItemCount() > 0) {
            // The first candidate is preselected whatever fiscal model the cell held before.
            combo.setSelectedIndex(0);
        }
        return combo;
    }

    private DefaultComboBoxModel getModelModelosFiscais(ItemNotaFiscalPropria item) {
        try {
            HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);
            // The candidate list depends on the product, the note's billing unit, its nature of
            // operation and the logged company.
            List lista = helper.getModelosFiscais(item.getProduto(), item.getNotaFiscalPropria().getUnidadeFatCliente(), item.getNotaFiscalPropria().getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
            return new DefaultComboBoxModel(lista.toArray());
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            depurarModeloFiscal(item);
            // The empty model returned here is why the caller checks the item count before
            // selecting.
            return new DefaultComboBoxModel();
        }
    }

    private void depurarModeloFiscal(ItemNotaFiscalPropria item) {
        // Only a YES answer starts the search; any other answer just closes the dialog.
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        if (op == JOptionPane.YES_OPTION) {
            try {
                // The search gets the state of the billing unit's city, the client's CNPJ, its
                // state contributor flag, category and Suframa flag, plus the note's company.
                DepurarModeloFiscalUtilities.procurarModelosFiscais(item.getNotaFiscalPropria().getNaturezaOperacao(),
                        item.getProduto(),
                        item.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                        item.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(),
                        getContribuinteEstado(item.getNotaFiscalPropria().getUnidadeFatCliente()),
                        item.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(),
                        item.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(),
                        item.getNotaFiscalPropria().getEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                // A failed search is shown as information, not as an error.
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * The contributor status comes from HelperUnidadeFatCliente built from the unit, not from a
     * field of the unit itself.
     */
    private Short getContribuinteEstado(UnidadeFatCliente unidade) {
        return Context.get(HelperUnidadeFatCliente.class).build(unidade).getContribuinteEstado();
    }
}
