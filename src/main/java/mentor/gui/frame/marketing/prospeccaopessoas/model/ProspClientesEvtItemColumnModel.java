/*
 * Lays out the event item table's two columns and edits each value with a field chosen by the
 * row's item type code. Each column gets its own DefaultTableEditor holding one field per code: 1
 * plain text, 2 date, 3 long and 4 double. When editing starts, getTableCellEditorComponent
 * records the row's item in current, loads the cell text into that code's field and returns the
 * field. getCellEditorValue later reads the same field back, checks numbers against the item's
 * minimum and maximum, and hands the table a String.
 */
package mentor.gui.frame.marketing.prospeccaopessoas.model;

import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoasEvtItem;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTableDateTextField;
import contato.swing.ContatoTextField;
import contato.swing.table.edit.ContatoTableCellEditor;

import java.awt.Component;
import java.text.ParseException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class ProspClientesEvtItemColumnModel
        extends StandardColumnModel {

    /**
     * Each column gets a separate editor instance, so the two columns never share fields or the
     * current row.
     */
    public ProspClientesEvtItemColumnModel() {
        TableColumn t;

        t = criaColuna(0, 10, true, "Descrição");
        t.setCellEditor(new DefaultTableEditor(new JTextField()));
        addColumn(t);

        t = criaColuna(1, 10, true, "Valor");
        t.setCellEditor(new DefaultTableEditor(new JTextField()));
        addColumn(t);

    }

    /**
     * The super constructor receives the passed JTextField, but the component shown for a row is
     * always looked up in hash by the row's type code.
     */
    private class DefaultTableEditor extends ContatoTableCellEditor {

        /**
         * Keys are Short values boxed from the short casts, so lookups with the Short from
         * getCodigo() match; a code with no entry yields null.
         */
        HashMap hash = new HashMap();
        /**
         * Row item of the edit in progress. It is set at each edit start and read by
         * getCellEditorValue, so that method relies on an edit having begun first.
         */
        ProspeccaoPessoasEvtItem current = null;

        public DefaultTableEditor(JTextField text) {
            super(text);

            // One field per type code, reused for every row of that code in this column.
            hash.put((short) 1, new ContatoTextField());
            hash.put((short) 3, new ContatoLongTextField());
            hash.put((short) 4, new ContatoDoubleTextField());
            hash.put((short) 2, new ContatoTableDateTextField());

        }

        /**
         * A single click starts editing instead of the usual double click.
         */
        @Override
        public int getClickCountToStart() {
            return 1;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {

            // The base call runs for its own effects; its component is replaced right after by the
            // field for the row's type code.
            Component c = super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);

            // Requires the table to be a ContatoTable whose row objects are
            // ProspeccaoPessoasEvtItem.
            current = (ProspeccaoPessoasEvtItem) ((ContatoTable) table).getObject(rowIndex);
            c = (Component) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());

            Short codigo = current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo();
            String valor = (String) value;

            // A null or empty cell clears the shared editor so it does not keep whatever the last
            // row of that type typed into it.
            if (valor != null && !valor.isEmpty()) {
                if (c instanceof JFormattedTextField) {
                    // The stored text is converted to the field's value type and committed. If
                    // that fails, the error is logged and the field is emptied, so nothing is left
                    // over from an earlier row.
                    try {
                        ((JFormattedTextField) c).setValue(convertToValue(valor, codigo));
                        ((JFormattedTextField) c).commitEdit();
                    } catch (ParseException ex) {
                        Logger.getLogger(ProspClientesEvtItemColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                        ((JFormattedTextField) c).setValue(null);
                    }
                } else {
                    ((JTextField) c).setText(valor);
                }
            } else if (c instanceof JFormattedTextField) {
                ((JFormattedTextField) c).setValue(null);
            } else if (c instanceof JTextField) {
                ((JTextField) c).setText("");
            }
            // Same lookup as c, so the field just filled is the one the table shows.
            return (Component) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
        }

        @Override
        public Object getCellEditorValue() {
            JTextField j = (JTextField) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
            Object value = null;
            // commitEdit turns the typed text into the field's value. On a parse failure the error
            // is only logged, the value stays whatever was last committed, and the text is still
            // read below.
            if (j instanceof JFormattedTextField) {
                try {
                    ((JFormattedTextField) j).commitEdit();
                } catch (ParseException ex) {
                    Logger.getLogger(ProspClientesEvtItemColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                }
                value = ((JFormattedTextField) j).getText();
                // A Long or Double value outside the item's min/max shows an error and returns
                // the row's previous value instead of the text.
                Object numero = ((JFormattedTextField) j).getValue();
                // A date field (code 2) passes here, because validarValorMaximoMinimoItem only
                // rejects codes 3 and 4.
                if (!((String) value).trim().isEmpty() && numero != null
                        && !validarValorMaximoMinimoItem(numero.toString(), current.getItensModeloFichaTecnica())) {
                    // Returning the stored valor makes the table write the same value back, so the
                    // rejected entry is dropped.
                    return current.getValor();
                }

            } else {
                // Fields that are not formatted return their text as typed.
                value = j.getText();
            }
            if (value != null) {
                return value.toString();
            }
            return null;
        }

        /**
         * Maps a cell's stored text to the type that the field for codigo expects. Null or empty
         * input is returned unchanged, and any code other than 2, 3 or 4 gets the same string
         * back.
         */
        private Object convertToValue(String value, Short codigo) throws ParseException {

            if (value != null && !value.isEmpty()) {

                if (codigo.equals((short) 2)) {
                    return DateUtil.strToDate(value);
                } else {
                    if (codigo.equals(((short) 4))) {
                        // The text is the one the decimal field showed, as in "1.234,56".
                        return ((JFormattedTextField) hash.get(codigo)).getFormatter().stringToValue(value);
                    } else {
                        if (codigo.equals(((short) 3))) {
                            value = ToolString.refina(value);
                            // new Long accepts only an optional sign and digits, so "1500" gives
                            // 1500L.
                            return new Long(value);
                        } else {
                            return value;
                        }
                    }
                }
            } else {
                return value;
            }
        }

        /**
         * Returns false, after an error dialog, only when the item has both a minimum and a
         * maximum and the number lies outside them. The bounds are inclusive: with minimum 10 and
         * maximum 20, the values 10 and 20 pass and 21 fails. Items with either bound null, or
         * with a code other than 3 or 4, always pass.
         */
        private boolean validarValorMaximoMinimoItem(String value, ItemModeloFichaTecnica itemModeloFichaTecnica) {
            if ((itemModeloFichaTecnica.getValorMinimo() != null) && (itemModeloFichaTecnica.getValorMaximo() != null)) {
                if (itemModeloFichaTecnica.getTipoItemFichaTecnica().getCodigo().equals(((short) 4))) {
                    // value is the toString of the number the field parsed, so a reading of 12.5
                    // arrives as "12.5".
                    Double valor = new Double(value);
                    if (valor < itemModeloFichaTecnica.getValorMinimo() || valor > itemModeloFichaTecnica.getValorMaximo()) {
                        DialogsHelper.showError("O valor está abaixo do valor mínimo ou acima do valor máximo definido.");
                        return false;
                    }
                } else {
                    if (itemModeloFichaTecnica.getTipoItemFichaTecnica().getCodigo().equals(((short) 3))) {
                        // For code 3 the text must be a whole number, as in "15", for new Long to
                        // parse it.
                        Long valor = new Long(value);
                        if (valor < itemModeloFichaTecnica.getValorMinimo() || valor > itemModeloFichaTecnica.getValorMaximo()) {
                            DialogsHelper.showError("O valor está abaixo do valor mínimo ou acima do valor máximo definido.");
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    }
}
