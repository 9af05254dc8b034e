package contato.swing.table.edit;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoFormattedTextField;
import contato.swing.ContatoTimeTextField;

import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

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

    /**
     * Edits with the text field; a contato number field gives and takes the cell value as its type
     * (Double, Long...). A date field gives its date as text, as the table models parse it:
     * dd/MM/yyyy (the field's own pattern), a date and time as dd/MM/yyyy-HH:mm, a time as
     * HH:mm:ss; null when no date is typed. It takes the cell value as a Date or as that text.
     */
    public ContatoTableCellEditor(JTextField textField) {
        super(textField);
        setClickCountToStart(1);
        if (textField instanceof ContatoDateTextField) {
            final ContatoDateTextField date = (ContatoDateTextField) textField;
            final SimpleDateFormat format = new SimpleDateFormat(date instanceof ContatoTimeTextField ? "HH:mm:ss"
                    : date instanceof ContatoDateTimeTextField ? "dd/MM/yyyy-HH:mm" : date.getPattern());
            format.setLenient(false);
            delegate = new EditorDelegate() {
                @Override
                public void setValue(Object value) {
                    Date current = value instanceof Date ? (Date) value : null;
                    if (value instanceof String) {
                        try {
                            current = format.parse((String) value);
                        } catch (ParseException ex) {
                            // no date
                        }
                    }
                    date.setCurrentDate(current);
                }

                @Override
                public Object getCellEditorValue() {
                    return date.getCurrentDate() != null ? format.format(date.getCurrentDate()) : null;
                }
            };
        } else if (textField instanceof ContatoFormattedTextField) {
            final ContatoFormattedTextField number = (ContatoFormattedTextField) textField;
            delegate = new EditorDelegate() {
                @Override
                public void setValue(Object value) {
                    number.setValue(value);
                }

                @Override
                public Object getCellEditorValue() {
                    try {
                        number.commitEdit();
                    } catch (ParseException ex) {
                        // the last valid value stays
                    }
                    return number.getValue();
                }
            };
        }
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
