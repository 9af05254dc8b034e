/*
 * Cell editor for the production lot column. Whenever editing starts, it resolves the
 * DeParaFornecedorItem of the edited row and fills the combo with the open lots of that item's
 * colour grade found with the TIPO_CENTRO_ESTOQUE_PROPRIO filter. It then reselects the cell's
 * current value.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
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
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentorcore.exceptions.ExceptionService;

/**
 * Combo editor of the production lot column of the supplier de-para items: the choices are the
 * open own-stock lots of the row's colour grade.
 */
public class ComboLoteFabricacaoEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboLoteFabricacaoEditor.class);

    public ComboLoteFabricacaoEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The combo model is replaced on every call, so the lot list reflects the row being edited
        // and the lots open at that moment.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // convertRowIndexToModel keeps the lookup correct when the table is sorted. The cast
        // requires a ContatoTable.
        DeParaFornecedorItem de = (DeParaFornecedorItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelLotes(de));
        combo.setSelectedItem(value);
        return combo;
    }

    private DefaultComboBoxModel getModelLotes(DeParaFornecedorItem de) {
        // Lots are searched by grade, so a row with no grade gets an empty combo and no query
        // runs.
        if (de.getGradeCor() == null) {
            return new DefaultComboBoxModel();
        }
        try {
            // The TIPO_CENTRO_ESTOQUE_PROPRIO value is passed as the second argument of the lot
            // search, alongside the grade.
            List lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
            return new DefaultComboBoxModel(lotes.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return new DefaultComboBoxModel();
    }
}
