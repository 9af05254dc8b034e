/*
 * Lays out the two columns of the prospect's technical sheet items and edits each value with a
 * field picked by the row's item type code. Each column owns a DefaultTableEditor keeping four
 * fields: code 1 plain text, 2 date, 3 long and 4 double. Starting an edit stores the row's
 * ProspPessoasModFichaTecItem in current and fills the matching field from the cell text.
 * getCellEditorValue reads that same field back, checks numbers against the item's limits and
 * returns a String for the table model to store.
 */
package mentor.gui.frame.marketing.prospeccaopessoas.model;

import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ProspPessoasModFichaTecItem;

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

public class ProspClientesItemFicTecnicaColumnModel
        extends StandardColumnModel {

    /**
     * A separate editor per column keeps their fields and current row apart.
     */
    public ProspClientesItemFicTecnicaColumnModel() {
        TableColumn t;

        t = criaColuna(0, 10, true, "Descrição");
        t.setCellEditor(new DefaultTableEditor(new JTextField()));
        addColumn(t);

        t = criaColuna(1, 10, true, "Valor");
        t.setCellEditor(new DefaultTableEditor(new JTextField()));
        addColumn(t);

    }

    /**
     * Whatever component super builds from the passed JTextField, the one returned for a row is
     * the entry in hash for that row's type code.
     */
    private class DefaultTableEditor extends ContatoTableCellEditor {

        /**
         * Keys are boxed Short, matching the Short that getCodigo() returns; an unmapped code
         * gives null.
         */
        HashMap hash = new HashMap();
        /**
         * Row under edit. Only getTableCellEditorComponent sets it, and getCellEditorValue
         * dereferences it, so the two must run in that order.
         */
        ProspPessoasModFichaTecItem current = null;

        public DefaultTableEditor(JTextField text) {
            super(text);
            // Each field is shared by all rows of its code in this column.
            hash.put((short) 1, new ContatoTextField());
            hash.put((short) 3, new ContatoLongTextField());
            hash.put((short) 4, new ContatoDoubleTextField());
            hash.put((short) 2, new ContatoTableDateTextField());
        }

        /**
         * Editing starts on the first click.
         */
        @Override
        public int getClickCountToStart() {
            return 1;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {

            // Called for the base editor's own setup; the component it returns is overwritten on
            // the next lines.
            Component c = super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);

            // Assumes a ContatoTable whose row objects are ProspPessoasModFichaTecItem.
            current = (ProspPessoasModFichaTecItem) ((ContatoTable) table).getObject(rowIndex);
            c = (Component) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());

            Short codigo = current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo();
            String valor = (String) value;

            // With an empty value, the shared editor is cleared so no text from the previous row
            // of the same type remains.
            if (valor != null && !valor.isEmpty()) {
                // The text is converted and committed so the formatted field shows it in its own
                // format. On a ParseException the error is logged and the field is set to null
                // rather than keeping a previous row's entry.
                if (c instanceof JFormattedTextField) {
                    try {
                        ((JFormattedTextField) c).setValue(convertToValue(valor, codigo));
                        ((JFormattedTextField) c).commitEdit();
                    } catch (ParseException ex) {
                        Logger.getLogger(ProspClientesItemFicTecnicaColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                        ((JFormattedTextField) c).setValue(null);
                    }
                } else if (c instanceof JTextField) {
                    ((JTextField) c).setText(valor);
                }
            } else if (c instanceof JFormattedTextField) {
                ((JFormattedTextField) c).setValue(null);
            } else if (c instanceof JTextField) {
                ((JTextField) c).setText("");
            }
            // Repeats the lookup behind c, returning the field that was just filled.
            return (Component) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
        }

        @Override
        public Object getCellEditorValue() {
            JTextField j = (JTextField) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
            Object value = null;
            if (j instanceof JFormattedTextField) {
                // commitEdit parses the typed text into the value. If parsing fails, the error is
                // only logged and the last committed value stays, while the visible text is still
                // used below.
                try {
                    ((JFormattedTextField) j).commitEdit();
                } catch (ParseException ex) {
                    Logger.getLogger(ProspClientesItemFicTecnicaColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                }
                value = ((JFormattedTextField) j).getText();
                // Values outside the configured range show an error and keep the row's previous
                // value. The range is checked on the number the field read, not on its text.
                Object numero = ((JFormattedTextField) j).getValue();
                // Date fields (code 2) pass, since the range check only rejects codes 3 and 4.
                if (!((String) value).trim().isEmpty() && numero != null
                        && !validarValorMaximoMinimoItem(numero.toString(), current.getItensModeloFichaTecnica())) {
                    // The table model then writes back the value already stored, which discards
                    // the out-of-range entry.
                    return current.getValor();
                }
            } else {
                // Non-formatted fields give their raw text.
                value = j.getText();
            }
            if (value != null) {
                return value.toString();

            }
            return null;
        }

        /**
         * Turns a stored cell text into the value type for codigo's field. Null or empty input is
         * returned unchanged, and codes other than 2, 3 and 4 get the string back.
         */
        private Object convertToValue(String value, Short codigo) throws ParseException {

            if (value != null && !value.isEmpty()) {

                // Code 2 cells hold date text that DateUtil.strToDate reads.
                if (codigo.equals((short) 2)) {
                    return DateUtil.strToDate(value);
                } else {
                    if (codigo.equals(((short) 4))) {
                        // The text is the one the decimal field showed, as in "1.234,56".
                        return ((JFormattedTextField) hash.get(codigo)).getFormatter().stringToValue(value);
                    } else {
                        if (codigo.equals(((short) 3))) {
                            // Grouping separators from the formatted field, as in "1.000", are
                            // dropped before parsing.
                            return new Long(value.replaceAll("[^0-9-]", ""));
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
         * Returns false, after an error dialog, only when both limits exist and the number falls
         * outside them. Limits are inclusive: with minimum 0 and maximum 100, both 0 and 100 pass
         * and 101 fails. Items missing either limit, or with a code other than 3 or 4, always
         * pass.
         */
        private boolean validarValorMaximoMinimoItem(String value, ItemModeloFichaTecnica itemModeloFichaTecnica) {
            if ((itemModeloFichaTecnica.getValorMinimo() != null) && (itemModeloFichaTecnica.getValorMaximo() != null)) {
                if (itemModeloFichaTecnica.getTipoItemFichaTecnica().getCodigo().equals(((short) 4))) {
                    // value is the parsed number's toString, as in "7.25" for a decimal field.
                    Double valor = new Double(value);
                    if (valor < itemModeloFichaTecnica.getValorMinimo() || valor > itemModeloFichaTecnica.getValorMaximo()) {
                        DialogsHelper.showError("O valor está abaixo do valor mínimo ou acima do valor máximo definido.");
                        return false;
                    }
                } else {
                    if (itemModeloFichaTecnica.getTipoItemFichaTecnica().getCodigo().equals(((short) 3))) {
                        // The text must be a whole number such as "42" for new Long to accept it.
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
