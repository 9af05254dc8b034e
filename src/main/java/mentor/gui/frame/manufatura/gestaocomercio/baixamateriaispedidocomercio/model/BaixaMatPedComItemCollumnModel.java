/*
 * Defines the table columns for the items of a materials write-off on a commercial order. The last
 * column is edited through a combo box whose choices depend on the row being edited. When editing
 * starts in that column, the inner editor reads the row's BaixaMateriaisPedComItem from the table
 * and looks up the formulas for its gradeCor. It then swaps those formulas into the combo before
 * selecting the cell's current value.
 */
package mentor.gui.frame.manufatura.gestaocomercio.baixamateriaispedidocomercio.model;

import com.touchcomp.basementor.model.vo.BaixaMateriaisPedComItem;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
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
import mentor.utilities.formulacaoprodutos.FormulacaoProdutosUtilities;

import mentorcore.exceptions.ExceptionService;

public class BaixaMatPedComItemCollumnModel extends StandardColumnModel {

    public BaixaMatPedComItemCollumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Produto"));
        addColumn(criaColuna(1, 5, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 5, true, "Produto"));
        addColumn(criaColuna(3, 5, true, "Quantidade"));
        TableColumn c4 = criaColuna(4, 5, true, "Formulação Produto");
        // Only this column gets a custom editor here; the other four columns are added with no
        // editor set in this constructor.
        c4.setCellEditor(new FormulaGradeCorBaixaTableCellEditor(new ContatoComboBox()));
        addColumn(c4);
    }

    private class FormulaGradeCorBaixaTableCellEditor extends DefaultCellEditor {

        private TLogger logger = TLogger.get(this.getClass());

        public FormulaGradeCorBaixaTableCellEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The casts assume the editor sits on a ContatoTable whose row objects are
            // BaixaMateriaisPedComItem; any other table or row type throws ClassCastException.
            BaixaMateriaisPedComItem it = (BaixaMateriaisPedComItem) ((ContatoTable) table).getObject(row);
            combo.setModel(getModel(it));
            // The selection is set after the model is replaced, so the combo shows the cell's
            // value among the freshly loaded choices.
            combo.setSelectedItem(value);
            return combo;
        }

        private ComboBoxModel getModel(final BaixaMateriaisPedComItem it) {
            try {
                // The list is rebuilt on every edit, so each row can offer a different set of
                // formulas.
                List aux = FormulacaoProdutosUtilities.findGradeFormulaProduto(it.getGradeCor());
                return new DefaultComboBoxModel(aux.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
            return new DefaultComboBoxModel();
        }
    }
}
