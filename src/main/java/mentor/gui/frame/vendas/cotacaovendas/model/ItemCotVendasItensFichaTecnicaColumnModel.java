/*
 * Defines the description and value columns of a technical-sheet table and gives both an editor
 * whose component depends on each row's item type code: 1 text, 2 date, 3 long integer, 4 decimal.
 * The editor keeps one shared component per code and fills it from the cell's stored string when
 * editing starts. When editing finishes it reads the text back and checks numeric values against
 * the item's minimum and maximum. The row being edited is held in current between those two calls,
 * so getCellEditorValue must follow getTableCellEditorComponent.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.vo.ItemCotacaoVendasModFichaTecnica;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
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
import mentor.gui.frame.marketing.prospeccaopessoas.model.ProspClientesEvtItemColumnModel;

import mentorcore.tools.DateUtil;

public class ItemCotVendasItensFichaTecnicaColumnModel extends StandardColumnModel {

    public ItemCotVendasItensFichaTecnicaColumnModel() {

        TableColumn t = criaColuna(0, 100, true, "Descrição");
        t.setCellEditor(new DefaultTableEditor(new JTextField()));

        addColumn(t);
        t = criaColuna(1, 50, true, "Valor");
        t.setCellEditor(new DefaultTableEditor(new JTextField()));
        addColumn(t);
    }

    private class DefaultTableEditor extends ContatoTableCellEditor {

        /**
         * Keys are boxed as Short so they equal the Short that getCodigo returns. Int keys would
         * box to Integer and never match.
         */
        HashMap hash = new HashMap();

        /**
         * Set when editing starts and read when it ends.
         */
        ItemCotacaoVendasModFichaTecnica current = null;

        public DefaultTableEditor(final JTextField text) {
            super(text);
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
        public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int rowIndex, final int vColIndex) {

            Component c = super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
            // The table must be a ContatoTable, and the row object is read from it, not from
            // value.
            current = (ItemCotacaoVendasModFichaTecnica) ((ContatoTable) table).getObject(rowIndex);

            // If the type code has no entry in the map, c becomes null and no component is set.
            c = (Component) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());

            final Short codigo = current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo();
            // The stored cell value is a string, whatever the item type.
            final String valor = (String) value;
            // Empty cells clear the shared component, so it shows no text from the last row edited
            // with the same type.
            if (valor != null && !valor.isEmpty()) {
                // This is tested before JTextField because a JFormattedTextField is also a
                // JTextField. The string is converted to the typed value and committed, so the
                // field shows it in its own format. A parse failure is only logged.
                if (c instanceof JFormattedTextField) {
                    try {
                        ((JFormattedTextField) c).setValue(convertToValue(valor, codigo));
                        ((JFormattedTextField) c).commitEdit();
                    } catch (ParseException ex) {
                        Logger.getLogger(ProspClientesEvtItemColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else if (c instanceof JTextField) {
                    ((JTextField) c).setText(valor);
                }
            } else if (c instanceof JFormattedTextField) {
                ((JFormattedTextField) c).setValue(null);
            } else if (c instanceof JTextField) {
                ((JTextField) c).setText("");
            }
            // Returns the same shared component found above, or null when the code has no entry.
            return (Component) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
        }

        @Override
        public Object getCellEditorValue() {

            // Uses the same component the edit started with, found through current's type code.
            final JTextField j = (JTextField) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());

            Object value = null;

            // A failed commit is logged, and the field keeps its last valid value.
            if (j instanceof JFormattedTextField) {
                try {
                    ((JFormattedTextField) j).commitEdit();
                } catch (ParseException ex) {
                    Logger.getLogger(ProspClientesEvtItemColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                }
                // The text, not the parsed value, is what gets stored, so a decimal is saved as
                // shown. convertToValue parses it back with the same field's formatter when the
                // cell is edited again.
                value = ((JFormattedTextField) j).getText();
                // Values out of range show an error and return the row's previous value, which
                // setValueAt then keeps. The range is checked on the number the field read, not on
                // its text.
                final Object numero = ((JFormattedTextField) j).getValue();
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
         * Turns a stored string into the value type that the code's field expects: a Date for 2,
         * the decimal field's own parse for 4 and a Long for 3. Any other code, and null or empty
         * text, returns the string unchanged.
         */
        private Object convertToValue(String value, final Short codigo) throws ParseException {

            if (value != null && !value.isEmpty()) {
                if (codigo.equals((short) 2)) {
                    return DateUtil.strToDate(value);
                } else if (codigo.equals((short) 4)) {
                    // The text is the one the decimal field showed, as in "1.234,56".
                    return ((JFormattedTextField) hash.get(codigo)).getFormatter().stringToValue(value);
                } else if (codigo.equals((short) 3)) {
                    value = ToolString.refina(value);
                    // If the text is not an integer after ToolString.refina, new Long throws
                    // NumberFormatException, which the caller's ParseException catch does not
                    // catch.
                    return new Long(value);
                }
            }
            return value;
        }

        /**
         * Returns false, after showing an error, only for codes 4 and 3, when both limits are set
         * and the value lies outside them. For example, with minimum 1 and maximum 10, "12" fails
         * while "10" passes, because the bounds are inclusive.
         */
        private boolean validarValorMaximoMinimoItem(String value, ItemModeloFichaTecnica itemModeloFichaTecnica) {

            if (itemModeloFichaTecnica.getValorMinimo() != null && itemModeloFichaTecnica.getValorMaximo() != null) {

                if (itemModeloFichaTecnica.getTipoItemFichaTecnica().getCodigo().equals((short) 4)) {
                    final Double valor = new Double(value);
                    if (valor < itemModeloFichaTecnica.getValorMinimo() || valor > itemModeloFichaTecnica.getValorMaximo()) {
                        DialogsHelper.showError("O valor está abaixo do valor mínimo ou acima do valor máximo definido.");
                        return false;
                    }
                } else if (itemModeloFichaTecnica.getTipoItemFichaTecnica().getCodigo().equals((short) 3)) {
                    // The value comes from the field's parsed number through toString, so it must
                    // be plain integer text for new Long to accept it.
                    final Long valor = new Long(value);
                    if (valor.longValue() < itemModeloFichaTecnica.getValorMinimo() || valor.longValue() > itemModeloFichaTecnica.getValorMaximo()) {
                        DialogsHelper.showError("O valor está abaixo do valor mínimo ou acima do valor máximo definido.");
                        return false;
                    }
                }
            }

            return true;
        }
    }
}
