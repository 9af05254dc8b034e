/*
 * Combo-box cell editor for production-plan items. Each time editing starts, it rebuilds the list
 * of choices from the formulation phases found for the row item's production route. The row object
 * is read from the ContatoTable, so the editor expects a ContatoTable whose rows are
 * ItemPlanProducaoOSSobEnc.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.tableeditor;

import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.utilities.formulacaofases.FormulacaoFasesUtilities;

import mentorcore.exceptions.ExceptionService;

public class FormulacaoFasesTableCellEditor extends DefaultCellEditor {

    private TLogger logger = TLogger.get(getClass());

    public FormulacaoFasesTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        ItemPlanProducaoOSSobEnc it = (ItemPlanProducaoOSSobEnc) ((ContatoTable) table).getObject(row);
        // The model is replaced before the current value is selected, so the value is matched
        // against this row's choices.
        combo.setModel(getModel(it));
        combo.setSelectedItem(value);
        return combo;
    }

    /**
     * On ExceptionService the error is logged and an empty model is returned, which leaves the
     * combo without choices instead of failing the edit.
     */
    private ComboBoxModel getModel(ItemPlanProducaoOSSobEnc it) {
        try {
            List aux = FormulacaoFasesUtilities.findFormulacaoFases(it.getRoteiroProducao());
            return new DefaultComboBoxModel(aux.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return new DefaultComboBoxModel();
    }    
    
}
