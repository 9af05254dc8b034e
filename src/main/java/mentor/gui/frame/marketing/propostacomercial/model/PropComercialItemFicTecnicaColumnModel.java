/*
 * Supplies the two columns of a table of PropComercialModFichaTecItem rows, a description and a
 * value, each edited by a DefaultTableEditor. The editor keeps one input field per item-type code.
 * When a cell opens, it picks the field for that row's type code and loads the cell's string into
 * it, parsed to a date, a Long or a number for codes 2, 3 and 4. It then returns that field as the
 * editor. When editing stops, getCellEditorValue reads the same field back as text and checks
 * numeric values against the model item's minimum and maximum. getTableCellEditorComponent must
 * run before getCellEditorValue, because it sets the current row that the read relies on.
 */
package mentor.gui.frame.marketing.propostacomercial.model;

import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.PropComercialModFichaTecItem;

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

public class PropComercialItemFicTecnicaColumnModel extends StandardColumnModel {

    public PropComercialItemFicTecnicaColumnModel() {
        // Each column gets its own DefaultTableEditor instance, so each has its own set of type
        // fields; the JTextField passed in is only handed to the superclass.
        TableColumn t = criaColuna(0, 10, true, "Descrição");
        t.setCellEditor(new DefaultTableEditor(new JTextField()));
        addColumn(t);
        t = criaColuna(1, 10, true, "Valor");
        t.setCellEditor(new DefaultTableEditor(new JTextField()));
        addColumn(t);
    }

    /**
     * Per-type editor: the field it shows depends on the row being edited, not on the column.
     */
    private class DefaultTableEditor extends ContatoTableCellEditor {

        /**
         * Maps a type code to the field used for it. The keys must be Short, because the lookups
         * pass getCodigo(), which is a Short, and a boxed Short never equals an Integer key.
         */
        HashMap hash = new HashMap();
        /**
         * Row whose value is being edited. It is set on each editor open and read again by
         * getCellEditorValue and by the range check.
         */
        PropComercialModFichaTecItem current = null;

        public DefaultTableEditor(JTextField text) {
            super(text);
            // One field per code: 1 plain text, 3 long, 4 double, 2 date.
            hash.put((short) 1, new ContatoTextField());
            hash.put((short) 3, new ContatoLongTextField());
            hash.put((short) 4, new ContatoDoubleTextField());
            hash.put((short) 2, new ContatoTableDateTextField());
        }

        @Override
        public int getClickCountToStart() {
            return 1;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
            // The component returned here is overwritten by the lookup below, so the editor shown
            // is always the per-type field.
            Component c = super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
            // Reads the row object from the table itself, so the table must be a ContatoTable
            // holding PropComercialModFichaTecItem rows.
            current = (PropComercialModFichaTecItem) ((ContatoTable) table).getObject(rowIndex);
            c = (Component) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
            Short codigo = current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo();
            // The cell holds the item's valor, a String, which matches what the table model
            // returns for column 1.
            String valor = (String) value;
            // An empty or null cell clears the shared component, which other rows of the same type
            // also use.
            if (valor != null && !valor.isEmpty()) {
                if (c instanceof JFormattedTextField) {
                    try {
                        ((JFormattedTextField) c).setValue(convertToValue(valor, codigo));
                        ((JFormattedTextField) c).commitEdit();
                    } catch (ParseException ex) {
                        // A value that does not parse is logged and the editor opens empty.
                        Logger.getLogger(PropComercialItemFicTecnicaColumnModel.class.getName()).log(Level.SEVERE, null, ex);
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
            // Looks the field up again; this is the same object held in c.
            return (Component) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
        }

        @Override
        public Object getCellEditorValue() {
            // Uses the row saved by the last getTableCellEditorComponent call to find the field
            // that was shown.
            JTextField j = (JTextField) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
            Object value = null;
            if (j instanceof JFormattedTextField) {
                try {
                    ((JFormattedTextField) j).commitEdit();
                } catch (ParseException ex) {
                    Logger.getLogger(PropComercialItemFicTecnicaColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                    ((JFormattedTextField) j).setValue(((JFormattedTextField) j).getValue());
                }
                // The result is the field's formatted text, not its parsed value, because the item
                // stores valor as a String.
                value = ((JFormattedTextField) j).getText();
                // Out-of-range numbers return the row's previous value after showing an error, so
                // the table model keeps it. The check reads the field's number, not its formatted
                // text ("12,50").
                Object numero = ((JFormattedTextField) j).getValue();
                if (!((String) value).trim().isEmpty() && numero != null
                        && !validarValorMaximoMinimoItem(numero.toString(), current.getItensModeloFichaTecnica())) {
                    return current.getValor();
                }
            } else {
                value = j.getText();
            }
            if (value != null) {
                return value.toString();
            }
            return null;
        }

        /**
         * Turns the cell text into the object the typed field expects: a Date for code 2, the
         * decimal field's own parsed number for code 4 and a Long for code 3. Other codes and
         * empty text come back as the unchanged string.
         */
        private Object convertToValue(String value, Short codigo) throws ParseException {
            if (value != null && !value.isEmpty()) {
                if (codigo.equals((short) 2)) {
                    return DateUtil.strToDate(value);
                } else if (codigo.equals((short) 4)) {
                    // The text is the one the decimal field showed, as in "1.234,56".
                    return ((JFormattedTextField) hash.get(codigo)).getFormatter().stringToValue(value);
                } else if (codigo.equals((short) 3)) {
                    return new Long(value);
                }
            }
            return value;
        }

        /**
         * Returns false after showing an error only when both limits are set and the number falls
         * outside them. With either limit null, or a type other than 4 or 3, every value passes.
         * Example: with minimum 10 and maximum 20, input 25 gives false and input 20 gives true,
         * since the bounds are inclusive.
         */
        private boolean validarValorMaximoMinimoItem(String value, ItemModeloFichaTecnica itemModeloFichaTecnica) {
            if (itemModeloFichaTecnica.getValorMinimo() != null && itemModeloFichaTecnica.getValorMaximo() != null) {
                if (itemModeloFichaTecnica.getTipoItemFichaTecnica().getCodigo().equals((short) 4)) {//Se for double
                    // value comes from the field's number via toString, so 12.5 becomes "12.5",
                    // which Double parses whatever the display format.
                    Double valor = new Double(value);
                    if (valor < itemModeloFichaTecnica.getValorMinimo() || valor > itemModeloFichaTecnica.getValorMaximo()) {
                        DialogsHelper.showError("O valor está abaixo do valor mínimo ou acima do valor máximo definido.");
                        return false;
                    }
                } else if (itemModeloFichaTecnica.getTipoItemFichaTecnica().getCodigo().equals((short) 3)) { //Se for inteiro
                    // For type 3 the text is a Long's toString, such as "7", which is parsed back
                    // to a Long before the comparison.
                    Long valor = new Long(value);
                    if (valor < itemModeloFichaTecnica.getValorMinimo() || valor > itemModeloFichaTecnica.getValorMaximo()) {
                        DialogsHelper.showError("O valor está abaixo do valor mínimo ou acima do valor máximo definido.");
                        return false;
                    }
                }
            }
            return true;
        }
    }
}
