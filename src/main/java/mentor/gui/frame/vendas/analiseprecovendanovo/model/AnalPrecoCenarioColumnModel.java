/*
 * Builds the eight-column layout for the price-analysis scenario table. Its model indices 0 to 7
 * line up with the cases in AnalPrecoCenarioTableModel. Three columns get combo editors: a fixed
 * list of analysis types, the expression evaluators of the sale-price-analysis kind, and the
 * evaluator tables of the row's chosen evaluator. The two evaluator editors rebuild their combo
 * contents from Spring-context services each time a cell starts editing. Because of that, the
 * table list always follows whatever evaluator column 3 holds for that row at the moment.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.constants.enums.avaliadorexptabexp.EnumConstExpTabExp;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.analiseprvendaprodtab.ServiceAnalisePrVendaProdTabImpl;
import com.touchcomp.basementorservice.service.impl.avaliadorexpressoes.ServiceAvaliadorExpressoesImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;
import contato.swing.table.model.ContatoTableModel;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;

public class AnalPrecoCenarioColumnModel extends StandardColumnModel {

    /**
     * Shared with both inner editors, which are non-static and log their service failures through
     * this field.
     */
    private TLogger logger = TLogger.get(AnalPrecoCenarioColumnModel.class);

    public AnalPrecoCenarioColumnModel() {
        addColumn(criaColuna(0, 50, true, "ID."));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(getTipoAnalise());
        addColumn(getColumnAvaliadorExpressoes());
        addColumn(getColumnVariaveis());
        addColumn(criaColuna(5, 50, true, "Resultado"));
        addColumn(criaColuna(6, 50, true, "Informar Manualmente"));
        addColumn(criaColuna(7, 50, true, "Escolhido"));
    }

    /**
     * Model index 3; the combo's options are loaded only when editing begins, not here.
     */
    private TableColumn getColumnAvaliadorExpressoes() {
        TableColumn t = criaColuna(3, 30, true, "Avaliador Expressoes");
        t.setCellEditor(new AvaliadorExpressoesAvaCellEditor(new ContatoComboBox()));
        return t;
    }

    private TableColumn getColumnVariaveis() {
        TableColumn t = criaColuna(4, 30, columnSelectionAllowed, "Tabela Variaveis");
        t.setCellEditor(new AvaliadorExpressoesTabVarCellEditor(new ContatoComboBox()));
        return t;
    }

    /**
     * The table model stores the leading digit of each label as the analysis type, so any new
     * option needs a single leading digit; "2-Preço Máximo" is stored as 2.
     */
    private TableColumn getTipoAnalise() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(2);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Tipo Analise");
        ContatoComboBox cb = new ContatoComboBox();
        cb.addItem("0-Preço Venda");
        cb.addItem("1-Preço Minimo");
        cb.addItem("2-Preço Máximo");
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

    /**
     * Editor for model index 3 that swaps in a freshly loaded evaluator list each time it is
     * activated, then reselects the cell's current value.
     */
    class AvaliadorExpressoesAvaCellEditor extends DefaultCellEditor {

        public AvaliadorExpressoesAvaCellEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // DefaultCellEditor keeps one combo for the whole column, so replacing its model here
            // affects every row edited afterwards.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            combo.setModel(getModel());
            combo.setSelectedItem(value);
            return combo;
        }

        /**
         * On any failure the error is logged and shown in a dialog, and an empty model is returned
         * so the editor still opens with nothing to pick.
         */
        private DefaultComboBoxModel getModel() {

            try {
                ServiceAvaliadorExpressoesImpl service = Context.get(ServiceAvaliadorExpressoesImpl.class);
                List aux = service.getAvaliadores(EnumConstExpTabExp.ANALISE_PRECO_VENDA);
                return new DefaultComboBoxModel<>(aux.toArray());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            return new DefaultComboBoxModel<>();
        }

    }

    /**
     * Editor for model index 4 whose options depend on the row: it reads the row's scenario from
     * the table's model and lists the tables of that scenario's evaluator.
     */
    class AvaliadorExpressoesTabVarCellEditor extends DefaultCellEditor {

        public AvaliadorExpressoesTabVarCellEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ContatoTableModel model = (ContatoTableModel) table.getModel();
            AnalisePrVendaProdCen cenario = (AnalisePrVendaProdCen) model.getObject(row);
            // With no scenario object for the row, the shared combo keeps the model left by its
            // previous edit.
            if (cenario != null) {

                combo.setModel(getModel(cenario));
            }
            combo.setSelectedItem(value);
            return combo;
        }

        /**
         * Same failure handling as the evaluator editor: log the error, show the message, and fall
         * back to an empty list.
         */
        private DefaultComboBoxModel getModel(AnalisePrVendaProdCen cenario) {

            try {
                ServiceAnalisePrVendaProdTabImpl service = Context.get(ServiceAnalisePrVendaProdTabImpl.class);
                java.util.List aux = service.getTabelaAvaliadores(cenario.getAvaliadorExpressoes());
                return new DefaultComboBoxModel<>(aux.toArray());
            } catch (Exception ex) {
                AnalPrecoCenarioColumnModel.this.logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            return new DefaultComboBoxModel<>();
        }

    }

}
