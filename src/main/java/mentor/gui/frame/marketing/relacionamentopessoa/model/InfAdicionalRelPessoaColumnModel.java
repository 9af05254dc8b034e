/*
 * Defines the description and value columns of a table of ItemInfAdicionalItemRelPes rows and
 * gives the value column a per-row editor. That editor keeps one input field per item type code.
 * For each row being edited it picks the field for the row item's type, loads the cell text into
 * it, and on commit returns the field's text after checking numeric values against the item's
 * minimum and maximum. The column model keeps the value editor so clear() can empty all of its
 * fields.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.ItemInfAdicionalItemRelPes;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTableDateTextField;
import contato.swing.ContatoTextField;
import contato.swing.table.edit.ContatoTableCellEditor;

import java.awt.Component;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class InfAdicionalRelPessoaColumnModel extends StandardColumnModel {

    /**
     * The value column's editor, kept so clear() can reach it; the description column gets a
     * separate instance.
     */
    private DefaultTableEditor defaultCellEditor;

    public InfAdicionalRelPessoaColumnModel() {
        TableColumn t = criaColuna(0, 10, true, "Descrição");        
        t.setCellEditor(new DefaultTableEditor(new JTextField()));
        addColumn(t);

        t = criaColuna(1, 10, true, "Valor");
        defaultCellEditor = new DefaultTableEditor(new JTextField());
        t.setCellEditor(defaultCellEditor);

        addColumn(t);
    }

    /**
     * Delegates to the value column's editor; the description column's editor is not cleared.
     */
    public void clear() {
        defaultCellEditor.clear();
    }

    /**
     * Editor whose component changes with the row: the JTextField passed to super is only the base
     * editor, and the component actually shown comes from hash.
     */
    private class DefaultTableEditor extends ContatoTableCellEditor {

        /**
         * Maps item type codes to input fields: 1 and 7 to plain text fields, 3 to a long field, 4
         * to a double field and 2 to a date field. The fields are created once and shared by every
         * row with the same code, so each field keeps its contents until it is loaded again or
         * cleared.
         */
        HashMap hash = new HashMap();
        /**
         * The row item being edited. getTableCellEditorComponent sets it and getCellEditorValue
         * reads it, so an edit must have started before a value is read.
         */
        ItemInfAdicionalItemRelPes current = null;

        public DefaultTableEditor(JTextField text) {
            super(text);
            hash.put((short) 1, new ContatoTextField());
            hash.put((short) 7, new ContatoTextField());
            hash.put((short) 3, new ContatoLongTextField());
            hash.put((short) 4, new ContatoDoubleTextField());
            hash.put((short) 2, new ContatoTableDateTextField());
        }

        @Override
        public int getClickCountToStart() {
            // One click starts editing instead of the usual two.
            return 1;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
            // The component from super is replaced by the field looked up for the row item's type
            // code.
            Component c = super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
            current = (ItemInfAdicionalItemRelPes) ((ContatoTable) table).getObject(rowIndex);
            c = (Component) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
            Short codigo = current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo();
            String valor = (String) value;
            // Non-empty text is converted to the field's type and set on a formatted field, for
            // example "42" under code 3 becomes Long 42; if parsing fails the error is logged and
            // the field is cleared. Null or empty text clears the field, so no earlier row's value
            // shows.
            if (valor != null && !valor.isEmpty()) {
                if (c instanceof JFormattedTextField) {
                    try {
                        ((JFormattedTextField) c).setValue(this.convertToValue(valor, codigo));
                        ((JFormattedTextField) c).commitEdit();
                    } catch (ParseException ex) {
                        Logger.getLogger(InfAdicionalRelPessoaColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                        if (c instanceof ContatoClearComponent) {
                            ((ContatoClearComponent) c).clear();
                        }
                    }
                } else if (c instanceof JTextField) {
                    ((JTextField) c).setText(valor);
                }
            } else {
                if (c instanceof ContatoClearComponent) {
                    ((ContatoClearComponent) c).clear();
                }
            }
            return (Component) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
        }

        @Override
        public Object getCellEditorValue() {
            // Reads from the same field that getTableCellEditorComponent chose, through the same
            // current row item.
            JTextField j = (JTextField) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
            Object value = null;
            if (j instanceof JFormattedTextField) {
                try {
                    ((JFormattedTextField) j).commitEdit();
                } catch (ParseException ex) {
                    Logger.getLogger(InfAdicionalRelPessoaColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Returns the displayed text rather than the parsed object, because the table
                // model stores the value as a String.
                value = ((JFormattedTextField) j).getText();

                // A value out of range returns the item's previous value, which the table model
                // keeps.
                Object numero = ((JFormattedTextField) j).getValue();
                // The range check runs only for non-blank text that has a parsed value. For
                // example, with minimum 1 and maximum 10, 12 fails and 10 passes, since both
                // bounds are inclusive.
                if (!((String) value).trim().isEmpty() && numero != null
                        && !validarValorMaximoMinimoItem(numero.toString(), current.getItensModeloFichaTecnica())) {
                    return current.getValor();
                }
            } else {
                value = j.getText();
            }
            if (value != null) {
                return value.toString();
            } else {
                return null;
            }
        }

        /**
         * Turns cell text into what its field expects: code 2 through DateUtil.strToDate, code 4
         * through the decimal field's own formatter, and code 3 through new Long. Any other code
         * keeps the text as it is.
         */
        private Object convertToValue(String value, Short codigo) throws ParseException {
            if (value != null && !value.isEmpty()) {

                if (codigo.equals((short) 2)) {
                    return DateUtil.strToDate(value);
                } else if (codigo.equals((short) 4)) {
                    // The text is the one the decimal field showed, as in "1.234,56", so that
                    // field's formatter reads it; text it cannot read throws ParseException.
                    return ((JFormattedTextField) hash.get(codigo)).getFormatter().stringToValue(value);
                } else if (codigo.equals((short) 3)) {
                    return new Long(value);
                }
            }
            return value;
        }

        /**
         * Checks only when both bounds are set, and only for code 4, compared as Double, or code
         * 3, compared as Long; every other case returns true. On failure it shows an error dialog
         * before returning false.
         */
        private boolean validarValorMaximoMinimoItem(String value, ItemModeloFichaTecnica itemModeloFichaTecnica) {
            if (itemModeloFichaTecnica.getValorMinimo() != null && itemModeloFichaTecnica.getValorMaximo() != null) {
                if (itemModeloFichaTecnica.getTipoItemFichaTecnica().getCodigo().equals((short) 4)) {
                    Double valor = new Double(value);
                    if (valor < itemModeloFichaTecnica.getValorMinimo() || valor > itemModeloFichaTecnica.getValorMaximo()) {
                        DialogsHelper.showError("O valor está abaixo do valor mínimo ou acima do valor máximo definido.");
                        return false;
                    }
                } else if (itemModeloFichaTecnica.getTipoItemFichaTecnica().getCodigo().equals((short) 3)) {
                    Long valor = new Long(value);
                    if (valor < itemModeloFichaTecnica.getValorMinimo() || valor > itemModeloFichaTecnica.getValorMaximo()) {
                        DialogsHelper.showError("O valor está abaixo do valor mínimo ou acima do valor máximo definido.");
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Empties every field in hash that implements ContatoClearComponent, so the next edit
         * starts blank.
         */
        private void clear() {
            Set keys = hash.keySet();
            for (Object o : keys) {
                Object found = hash.get(o);
                if (found instanceof ContatoClearComponent) {
                    ((ContatoClearComponent) found).clear();
                }
            }
        }
    }
}
