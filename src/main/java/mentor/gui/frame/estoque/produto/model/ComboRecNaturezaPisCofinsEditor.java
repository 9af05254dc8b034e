/*
 * A table cell editor that rebuilds its combo box each time editing starts, so it offers only the
 * revenue natures whose PIS/COFINS incidence matches the incidence of the edited row's CST. It
 * takes the row object from the ContatoTable, loads every nature through the service, and filters
 * that list into a fresh combo model. If the lookup fails, it logs the error, shows a dialog and
 * hands the combo an empty model, so the cell can still be edited but offers no choices.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.NaturezaReceitaPisCofins;
import com.touchcomp.basementor.model.vo.ParamReceitaPisCofinsNatReceita;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ComboRecNaturezaPisCofinsEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboRecNaturezaPisCofinsEditor.class);

    public ComboRecNaturezaPisCofinsEditor(final JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Converting the view row to a model row makes the lookup pick the right object when the
        // table is sorted or filtered. The cast requires a ContatoTable whose rows are
        // ParamReceitaPisCofinsNatReceita.
        ParamReceitaPisCofinsNatReceita de = ((ParamReceitaPisCofinsNatReceita) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row)));
        combo.setModel(getModelNaturezaReceita(de));
        return combo;
    }

    private DefaultComboBoxModel getModelNaturezaReceita(ParamReceitaPisCofinsNatReceita de) {
        List<NaturezaReceitaPisCofins> natRec = null;
        try {
            // Every nature is fetched again each time editing starts, so the choices reflect the
            // stored data at that moment.
            natRec = (List<NaturezaReceitaPisCofins>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAONaturezaReceitaPisCofins());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Receita Pis Cofins.");
            // Returning an empty model keeps the editor usable after a failed search instead of
            // passing the exception up to Swing.
            return new DefaultComboBoxModel();
        }
        List<NaturezaReceitaPisCofins> lista = new ArrayList<>();
        for (NaturezaReceitaPisCofins o : natRec) {
            // Keeps a nature only when its incidence equals the CST incidence of the edited row,
            // so rows with different CSTs see different lists.
            if (o.getIncidenciaPisCofins().equals(de.getParamReceitaPisCofinsCST().getIncidenciaPisCofins())) {
                lista.add(o);
            }
        }
        return new DefaultComboBoxModel(lista.toArray());
    }
}
