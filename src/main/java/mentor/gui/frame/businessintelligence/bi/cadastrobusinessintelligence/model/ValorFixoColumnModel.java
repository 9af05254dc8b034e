/*
 * Lays out the description and value columns of the fixed-value table, giving the value column an
 * editor whose input component is built for the parameter class of the current DadoAdicionalBI.
 * setDadoAdicional must be called before any value cell is edited, because the editor reads that
 * field each time editing starts.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.model.vo.DadoAdicionalBI;

import contato.swing.ContatoTextField;
import contato.swing.table.edit.ContatoTableCellEditor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.components.table.StandardColumnModel;

public class ValorFixoColumnModel extends StandardColumnModel {

    private DadoAdicionalBI dadoAdicional;

    public ValorFixoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(getColumnValor());
    }

    private TableColumn getColumnValor() {
        TableColumn t = criaColuna(1, 10, true, "Valor");
        t.setCellEditor(new CellEditorAccordingTypeBI(new ContatoTextField()));
        return t;
    }

    public void setDadoAdicional(DadoAdicionalBI dadoAdicional) {
        this.dadoAdicional = dadoAdicional;
    }

    /**
     * As an inner class, the editor sees whatever DadoAdicionalBI the outer model holds when a
     * cell opens, and builds a fresh MutableComponent for each edit.
     */
    public class CellEditorAccordingTypeBI extends ContatoTableCellEditor {

        public CellEditorAccordingTypeBI(JTextField textField) {
            super(textField);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            MutableComponent comp =
                    new MutableComponent();
            // A null dadoAdicional here throws NullPointerException.
            comp.setClazzToProcess(dadoAdicional.getClasseParametro());
            // The cell's value is shown, and stays the editor's value until a new one is entered.
            comp.getCurrentTxt().setText(value != null ? value.toString() : null);
            delegate.setValue(value);

            comp.addFocusListener(new FocusEventHandler(this));

            // A single click starts editing.
            setClickCountToStart(1);

            comp.addActionListener(getDelegate(comp.getCurrentTxt()));

            return comp;

        }
    }

}
