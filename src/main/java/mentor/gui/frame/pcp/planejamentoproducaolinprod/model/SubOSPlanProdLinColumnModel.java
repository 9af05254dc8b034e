/*
 * Defines the thirteen columns of the production-plan subdivision grid, in the same index order
 * that SubOSPlanProdLinTableModel uses for reading and writing. Columns 8 and 9 get combo-box
 * editors, and each editor rebuilds its item list every time a cell starts editing. To do that it
 * takes the row's SubdivisaoOSProdLinhaProd from the ContatoTable and queries by that row's
 * GradeCor. If the query throws ExceptionService, the editor falls back to an empty list.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;
import mentor.utilities.formulacaoprodutos.FormulacaoProdutosUtilities;
import mentor.utilities.roteiroproducao.RoteiroProducaoUtilites;

import mentorcore.exceptions.ExceptionService;

public class SubOSPlanProdLinColumnModel extends StandardColumnModel {

    protected static final TLogger logger = TLogger.get(SubOSPlanProdLinColumnModel.class);

    public SubOSPlanProdLinColumnModel() {
        addColumn(criaColuna(0, 15, true, "Subos"));
        addColumn(criaColuna(1, 15, true, "Id."));
        addColumn(criaColuna(2, 15, true, "Cod. Aux"));
        addColumn(criaColuna(3, 15, true, "Produto"));
        addColumn(criaColuna(4, 15, true, "Previsão"));
        addColumn(criaColuna(5, 15, true, "Lote Fab"));
        addColumn(criaColuna(6, 15, true, "Data Fab."));
        addColumn(criaColuna(7, 15, true, "Data Venc."));
        // The route column is built apart from the others so that its per-row editor can be set
        // before the column is added.
        TableColumn col = criaColuna(8, 15, true, "Roteiro");
        col.setCellEditor(new RoteiroProdLinProdTableCellEditor(new ContatoComboBox()));
        addColumn(col);
        col = criaColuna(9, 15, true, "Formulação");
        col.setCellEditor(new FormulaGradeCorTableCellEditor(new ContatoComboBox()));
        addColumn(col);
        // The two quantity columns edit through a ContatoDoubleTextField, matching the Double
        // class the table model declares for columns 10 and 11.
        addColumn(criaColuna(10, 15, true, "Qtd Ref.", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(11, 15, true, "Qtd", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(12, 15, true, "Obs"));
    }

    /**
     * Editor for the route column. Its choices depend on the edited row's grade colour and,
     * depending on a PCP option, on the logged-in company.
     */
    private class RoteiroProdLinProdTableCellEditor extends DefaultCellEditor {

        private TLogger logger = TLogger.get(this.getClass());

        public RoteiroProdLinProdTableCellEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The casts require the table to be a ContatoTable whose row objects are
            // SubdivisaoOSProdLinhaProd. Anything else fails with ClassCastException.
            SubdivisaoOSProdLinhaProd it = (SubdivisaoOSProdLinhaProd) ((ContatoTable) table).getObject(row);
            // A new model is built on every edit start so that the choices always follow the
            // current row's grade colour and never carry over from the previous row.
            combo.setModel(getModel(it));
            // Replacing the model would leave its first item selected. Re-selecting value, the
            // RoteiroProducao that getValueAt returns for column 8, keeps the cell's current route
            // shown.
            combo.setSelectedItem(value);
            return combo;
        }

        private ComboBoxModel getModel(SubdivisaoOSProdLinhaProd it) {
            try {
                Empresa empresa = null;
                // The company filter is applied only when the PCP option equals 1. Otherwise
                // empresa stays null for the lookup.
                if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals(((short) 1))) {
                    empresa = StaticObjects.getLogedEmpresa();
                }

                List roteiros = RoteiroProducaoUtilites.findRoteirosProducao(it.getGradeCor(), empresa);
                return new DefaultComboBoxModel(roteiros.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                return new DefaultComboBoxModel();
            }
        }
    }

    /**
     * Editor for the formulation column. It works like the route editor, but lists the
     * GradeFormulaProduto entries of the row's grade colour and has no company filter.
     */
    private class FormulaGradeCorTableCellEditor extends DefaultCellEditor {

        private TLogger logger = TLogger.get(this.getClass());

        public FormulaGradeCorTableCellEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            SubdivisaoOSProdLinhaProd it = (SubdivisaoOSProdLinhaProd) ((ContatoTable) table).getObject(row);
            combo.setModel(getModel(it));
            combo.setSelectedItem(value);
            return combo;
        }

        private ComboBoxModel getModel(SubdivisaoOSProdLinhaProd it) {
            try {
                List aux = FormulacaoProdutosUtilities.findGradeFormulaProduto(it.getGradeCor());
                return new DefaultComboBoxModel(aux.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                return new DefaultComboBoxModel();
            }
        }
    }
}
