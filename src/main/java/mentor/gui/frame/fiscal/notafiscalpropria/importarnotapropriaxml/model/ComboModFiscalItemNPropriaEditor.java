/*
 * Supplies the table cell editor for the fiscal-model column of invoice items. Each time a cell
 * starts editing, it rebuilds the combo box list for that row. It takes the row's product, the
 * invoice's billing unit and operation nature, and the company from
 * StaticObjects.getLogedEmpresa(), and asks the Spring-managed HelperModeloFiscal for the matching
 * models. A lookup failure is logged and shown in a dialog, and the combo is left empty.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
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
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class ComboModFiscalItemNPropriaEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboModFiscalItemNPropriaEditor.class);

    public ComboModFiscalItemNPropriaEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {
        // The base class call sets the selected value first; the model is replaced afterwards and
        // the row's model, when it has one, selected again, so the list shown is the one computed
        // for this row. A row without a model keeps the list's first entry.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model index before the item is fetched, so a sorted or
        // filtered table still edits the right object. The cast requires the editor to live inside
        // a ContatoTable whose rows are ItemNotaFiscalPropria.
        ItemNotaFiscalPropria de = (ItemNotaFiscalPropria) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelModelosFiscais(de));
        if (value != null) {
            combo.setSelectedItem(value);
        }
        return combo;
    }

    /**
     * Builds a new model on every call, so each edit queries the helper again. On
     * ExceptionObjNotFound the error is logged and shown, and an empty model is returned instead
     * of a partial list.
     */
    private DefaultComboBoxModel getModelModelosFiscais(ItemNotaFiscalPropria de) {
        try {
            NotaFiscalPropria nf = de.getNotaFiscalPropria();
            HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);
            List dados = helper.getModelosFiscais(de.getProduto(), nf.getUnidadeFatCliente(), nf.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
            return new DefaultComboBoxModel(dados.toArray());
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return new DefaultComboBoxModel();
    }
}
