/*
 * Cell editor whose combo is refilled on each edit with the fiscal models the HelperModeloFiscal
 * bean returns for the edited row. The search uses the item's entry product and nature of
 * operation, the supplier of the parent de-para and the logged company. The current cell value is
 * then reselected.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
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

/**
 * Combo editor of the fiscal model column of the supplier de-para items: the choices are the
 * fiscal models that fit the row's entry product and nature of operation for the de-para's
 * supplier in the logged company.
 */
public class ComboModeloFiscalEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboModeloFiscalEditor.class);

    public ComboModeloFiscalEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Replacing the model after the superclass call means each edit starts from a fresh list
        // for its own row.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view index is mapped to the model index so sorting does not pick the wrong item.
        DeParaFornecedorItem de = (DeParaFornecedorItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelModelosFiscais(de));
        combo.setSelectedItem(value);
        return combo;
    }

    private DefaultComboBoxModel getModelModelosFiscais(DeParaFornecedorItem de) {
        // The search needs both the product and the nature of operation. If either is missing, the
        // combo is empty and no query runs.
        if (de.getProdutoEntrada() == null || de.getNaturezaOperacao() == null) {
            return new DefaultComboBoxModel();
        }
        try {
            // The helper is fetched from the Spring context on every call rather than held in a
            // field.
            HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);
            // The item must be linked to its parent de-para, whose supplier is read here as a
            // search argument.
            List dados = helper.getModelosFiscais(de.getProdutoEntrada(), de.getDeParaFornecedor().getFornecedor(), de.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
            return new DefaultComboBoxModel(dados.toArray());
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return new DefaultComboBoxModel();
    }
}
