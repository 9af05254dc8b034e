/*
 * Table cell editor that refills its combo with every TipoValorCalculoCiap from the database each
 * time a cell starts editing, then selects the cell's current value. When the lookup fails it logs
 * the error, shows a message and leaves the combo with no options.
 */
package mentor.gui.frame.patrimonio.opcoespatrimonio.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Combo editor of the value type (TipoValorCalculoCiap) of an ICMS incidence; the options are
 * every registered value type, read again each time the cell is edited.
 */
public class ComboTipoValorEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboTipoValorEditor.class);

    public ComboTipoValorEditor(ContatoComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The base editor hands back the same combo for every cell, so its model is replaced on
        // each call rather than once.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        try {
            List tipos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoValorCalculoCiap());
            combo.setModel(new DefaultComboBoxModel(tipos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Valor.");
            // An empty model drops the options left from the previous cell, so none of them stay
            // selectable after a failed lookup.
            combo.setModel(new DefaultComboBoxModel());
        }
        combo.setSelectedItem(value);
        return combo;
    }
}
