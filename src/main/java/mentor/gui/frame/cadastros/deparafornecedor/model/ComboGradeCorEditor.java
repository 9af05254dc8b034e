/*
 * Cell editor that rebuilds its combo's choices each time editing starts. It finds the
 * DeParaFornecedorItem behind the edited view row and looks up the colour grades of that item's
 * entry product. It installs those grades as the combo model, then reselects the current cell
 * value.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentorcore.exceptions.ExceptionService;

/**
 * Combo editor of the colour grade column of the supplier de-para items: the choices are the
 * grades of the row's entry product, read again each time the cell is edited.
 */
public class ComboGradeCorEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboGradeCorEditor.class);

    public ComboGradeCorEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The superclass call prepares the shared combo first. Its model is then replaced, so
        // choices never carry over from a row edited earlier.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model index so a sorted or filtered table still yields
        // the right item. The table must be a ContatoTable, or the cast fails.
        DeParaFornecedorItem de = (DeParaFornecedorItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelGrades(de));
        combo.setSelectedItem(value);
        return combo;
    }

    private DefaultComboBoxModel getModelGrades(DeParaFornecedorItem de) {
        // Without an entry product there is nothing to search, so the combo is empty.
        if (de.getProdutoEntrada() == null) {
            return new DefaultComboBoxModel();
        }
        try {
            List grades = GradeCorUtilities.findGradeCor(de.getProdutoEntrada());
            return new DefaultComboBoxModel(grades.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades do produto.");
        }
        return new DefaultComboBoxModel();
    }
}
