/*
 * Column layout for a pricing-scenario grid with two combo box columns: one chooses an expression
 * evaluator and the other a variables table. Both combo columns use the same inner editor class,
 * each built with a different DAO. The editor reloads every row from its DAO each time a cell
 * starts editing, so the choices reflect the data at that moment. Model index 4 is not given a
 * column.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class TabAnalPrecoCenarioColumnModel extends StandardColumnModel {

    /**
     * Instance field, also used by the inner editor to log load failures.
     */
    private TLogger logger = TLogger.get(TabAnalPrecoCenarioColumnModel.class);

    public TabAnalPrecoCenarioColumnModel() {

        addColumn(criaColuna(0, 50, true, "ID."));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(getColumnAvaliadorExpressoes());
        addColumn(getColumnVariaveis());
        addColumn(criaColuna(5, 50, true, "Escolhido"));

    }

    private TableColumn getColumnAvaliadorExpressoes() {
        // columnSelectionAllowed is an inherited field, passed where the other columns pass true.
        TableColumn t = criaColuna(2, 30, columnSelectionAllowed, "Avaliador Expressoes");
        t.setCellEditor(new AvaliadorExpressoesCellEditor(new ContatoComboBox(), CoreDAOFactory.getInstance().getDAOAvaliadorExpressoes()));
        return t;
    }

    private TableColumn getColumnVariaveis() {
        TableColumn t = criaColuna(3, 30, columnSelectionAllowed, "Tabela Variaveis");
        t.setCellEditor(new AvaliadorExpressoesCellEditor(new ContatoComboBox(), CoreDAOFactory.getInstance().getDAOAnalisePrVendaProdTab()));
        return t;
    }

    class AvaliadorExpressoesCellEditor extends DefaultCellEditor {

        /**
         * Data source for the combo's choices, fixed for the editor's lifetime.
         */
        private CoreBaseDAO baseDAO;

        public AvaliadorExpressoesCellEditor(JComboBox comboBox, CoreBaseDAO baseDAO) {
            super(comboBox);
            this.baseDAO = baseDAO;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {
            // The superclass prepares the combo for this cell; its model is then replaced with a
            // freshly loaded one and the cell's current value is selected again.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            combo.setModel(getModel());
            combo.setSelectedItem(value);
            return combo;
        }

        /**
         * Runs a full find on every call. On failure it logs the error, shows its message and
         * returns an empty model, so the editor still opens with no choices.
         */
        private DefaultComboBoxModel getModel() {
            try {
                List lotes = Service.simpleFindAll(baseDAO);
                return new DefaultComboBoxModel(lotes.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return new DefaultComboBoxModel();
            }
        }
    }
}
