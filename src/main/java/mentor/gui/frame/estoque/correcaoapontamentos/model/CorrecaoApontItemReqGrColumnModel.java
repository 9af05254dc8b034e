/*
 * Lays out nine columns for the per-grade rows of a corrected requisition item and gives the lot
 * column (index 3) a combo-box editor. When an edit starts, the editor takes the row's
 * CorrecaoApontItemReqGr and its GradeItemRequisicao. It fills the combo with lots found for that
 * grade in the requisition item's stock centre. A flag that starts true and is not changed in this
 * class picks which LoteFabricacaoUtilities query runs. The cell's current value stays selectable
 * even when the query does not return it.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import com.touchcomp.basementor.model.vo.CorrecaoApontItemReqGr;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

public class CorrecaoApontItemReqGrColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(CorrecaoApontItemReqGrColumnModel.class);

    public CorrecaoApontItemReqGrColumnModel() {
        addColumn(criaColuna(0, 10, true, "Grade"));
        addColumn(criaColuna(1, 15, true, "Id.Lote  "));
        addColumn(criaColuna(2, 15, true, "Lote Pesq."));
        // The lot column comes from getColumnLoteFab so that a combo-box editor can be attached to
        // it.
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(4, 15, true, "Dt. Fab."));
        addColumn(criaColuna(5, 15, true, "Dt. Val."));
        addColumn(criaColuna(6, 10, true, "Estoque", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 15, true, "Qtd. Original", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(8, 15, true, "Qtd. Corrigida", new ContatoDoubleTextField(6)));

    }

    /**
     * Creates column 3 with criaColuna like the others and replaces its cell editor with a
     * LoteFabricacaoCellEditorRequisicao wrapping a new ContatoComboBox; that single editor serves
     * every row and is refilled on each edit.
     */
    private TableColumn getColumnLoteFab() {
        TableColumn t = criaColuna(3, 15, true, "Lote Fabricação");
        CorrecaoApontItemReqGrColumnModel.LoteFabricacaoCellEditorRequisicao l = new CorrecaoApontItemReqGrColumnModel.LoteFabricacaoCellEditorRequisicao(new ContatoComboBox());
        t.setCellEditor(l);
        return t;
    }

    /**
     * Non-static inner class, so each editor belongs to a column model instance; as a
     * DefaultCellEditor it hands back the wrapped combo box as the editing component.
     */
    public class LoteFabricacaoCellEditorRequisicao extends DefaultCellEditor {

        /**
         * Picks the query that fills the combo: findLotesFabricacaoAbertosPorCentroEstoque when
         * true, findLotesFabricacaoPorCentroEstoque when false.
         */
        private boolean listarSomenteLotesAberto = true;

        public LoteFabricacaoCellEditorRequisicao(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            // The table must be a ContatoTable whose row objects are CorrecaoApontItemReqGr, or
            // these casts fail.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            CorrecaoApontItemReqGr de = (CorrecaoApontItemReqGr) ((ContatoTable) table).getObject(row);
            // The combo model is rebuilt on every edit, so each row lists the lots of its own
            // grade and stock centre.
            combo.setModel(getModelLotesFabricacao(de.getGradeItemRequisicao()));
            combo.setSelectedItem(value);
            // A current value missing from the fetched list is appended and reselected, so opening
            // the editor does not drop the lot the row already has; a null value is simply left
            // unselected.
            if (combo.getSelectedIndex() < 0) {
                if (value != null) {
                    ((DefaultComboBoxModel) combo.getModel()).addElement(value);
                    combo.setSelectedItem(value);
                }
            }
            return combo;
        }

        /**
         * *
         * Usado para Editar lotes diversos
         */
        private DefaultComboBoxModel getModelLotesFabricacao(GradeItemRequisicao de) {
            // Both queries take the grade's GradeCor, the requisition item's stock centre and that
            // centre's getTipoEstProprioTerceiros value.
            try {
                List lotes = new ArrayList();
                if (listarSomenteLotesAberto) {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(
                            de.getGradeCor(), de.getItemRequisicao().getCentroEstoque(),
                            de.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros());
                } else {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoPorCentroEstoque(
                            de.getGradeCor(), de.getItemRequisicao().getCentroEstoque(),
                            de.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros());
                }
                // The lots are copied into a new model, so later changes to the list do not reach
                // the combo.
                return new DefaultComboBoxModel<>(lotes.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            // Either lookup failure is logged and reported, then falls through to this empty
            // model, so the editor still opens, with no lots to choose.
            return new DefaultComboBoxModel<>();
        }
    }
}
