package contato.swing.table.edit;

import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

/**
 * Cell editor over a text field, check box or combo box; a click starts editing.
 */
public class ContatoTableCellEditor extends DefaultCellEditor {

    /**
     * Ends the editing of its editor when the editing component loses the focus.
     */
    public static class FocusEventHandler implements FocusListener {

        private final TableCellEditor editor;

        public FocusEventHandler(TableCellEditor editor) {
            this.editor = editor;
        }

        @Override
        public void focusGained(FocusEvent e) {
        }

        @Override
        public void focusLost(FocusEvent e) {
            if (!e.isTemporary() && !editor.stopCellEditing()) {
                editor.cancelCellEditing();
            }
        }
    }

    public ContatoTableCellEditor(JTextField textField) {
        super(textField);
        setClickCountToStart(1);
    }

    /**
     * Listener that ends the editing with the text of textComponent as the cell value (for an
     * editor component other than the text field given to the constructor).
     */
    protected ActionListener getDelegate(final JTextComponent textComponent) {
        return e -> {
            delegate.setValue(textComponent.getText());
            stopCellEditing();
        };
    }

    public ContatoTableCellEditor(JCheckBox checkBox) {
        super(checkBox);
    }

    public ContatoTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }
}
