/*
 * Builds the two-column model for a ficha's extra-information rows, Description and Value, and
 * gives both columns an editor that swaps in a field chosen by the row item's type code. The
 * editor keeps one reusable field per code: 1 plain text, 2 date, 3 long, 4 double.
 * getTableCellEditorComponent records the row object in current and loads the cell string into
 * that field. getCellEditorValue later reads the field back and checks numeric bounds, so it
 * depends on current having been set by that earlier call.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import com.touchcomp.basementor.model.vo.ItemInfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;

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

public class InfAdicionalItemConfNFTercColumnModel extends StandardColumnModel {


    public InfAdicionalItemConfNFTercColumnModel() {
        TableColumn t = criaColuna(0, 10, true, "Descrição");
        // Both columns get the same kind of editor; whether a cell can be edited at all is decided
        // by the table model.
        t.setCellEditor(new DefaultTableEditor(new JTextField()));
        addColumn(t);
        t = criaColuna(1, 10, true, "Valor");
        t.setCellEditor(new DefaultTableEditor(new JTextField()));
        addColumn(t);
    }

    private class DefaultTableEditor extends ContatoTableCellEditor {

        /**
         * Keys are Short type codes and values are the field instances, shared by every row with
         * that code; a code with no entry gives null.
         */
        HashMap hash = new HashMap();
        /**
         * Set when editing starts and read by getCellEditorValue to find the field and the bounds
         * for the same row.
         */
        ItemInfAdicionalItemConfNFTerc current = null;

        public DefaultTableEditor(JTextField text) {
            super(text);
            // The (short) casts box the keys as Short, matching the Short returned by getCodigo;
            // int keys would box as Integer and never be found.
            hash.put((short) 1, new ContatoTextField());
            hash.put((short) 3, new ContatoLongTextField());
            hash.put((short) 4, new ContatoDoubleTextField());
            hash.put((short) 2, new ContatoTableDateTextField());
        }

        @Override
        public int getClickCountToStart() {
            // A single click starts editing instead of the usual double click.
            return 1;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
            // The component from the superclass is not returned; c is replaced below by the field
            // for the row's type code.
            Component c = super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
            // rowIndex is used as given to fetch the row object from the table.
            current = (ItemInfAdicionalItemConfNFTerc) ((ContatoTable) table).getObject(rowIndex);
            c = (Component) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());

            Short codigo = current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo();

            // Cell values are the Strings kept by the table model, so the cast holds for this
            // column.
            String valor = (String) value;

            // Formatted fields receive a typed value parsed from the stored string, and plain text
            // fields receive the string itself. An empty value clears the field.
            if (valor != null && !valor.isEmpty()) {
                if (c instanceof JFormattedTextField) {
                    try {
                        ((JFormattedTextField) c).setValue(this.convertToValue(valor, codigo));
                        ((JFormattedTextField) c).commitEdit();
                    } catch (ParseException ex) {
                        // A parse failure is only logged; the field keeps whatever setValue left
                        // in it.
                        Logger.getLogger(InfAdicionalItemConfNFTercColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    ((JTextField) c).setText(valor);
                }
            } else if (c instanceof JFormattedTextField) {
                ((JFormattedTextField) c).setValue(null);
            } else if (c != null) {
                ((JTextField) c).setText("");
            }


            // Returns the same field looked up into c, now holding the row's value.
            return (Component) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
        }

        @Override
        public Object getCellEditorValue() {
            // The field is found again through current, so this must run after
            // getTableCellEditorComponent for the same row.
            JTextField j = (JTextField) hash.get(current.getItensModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo());
            Object value = null;
            if (j instanceof JFormattedTextField) {
                try {
                    ((JFormattedTextField) j).commitEdit();
                } catch (ParseException ex) {
                    Logger.getLogger(InfAdicionalItemConfNFTercColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                }
                // The displayed text, not the parsed object, becomes the cell value, so the row
                // stores a string in the field's display form.
                value = ((JFormattedTextField) j).getText();
                // For formatted types an out-of-range number shows an error and returns the row's
                // previous value, which the table model then keeps.
                if (!validarValorMaximoMinimoItem((String) value, current.getItensModeloFichaTecnica())) {
                    return current.getValor();
                }
            } else {
                // Plain text fields return exactly what was typed, with no bounds check.
                value = j.getText();
            }

            if (value != null) {
                // getText gives an empty string for an empty field, which is stored as is.
                return value.toString();
            }
            return null;
        }

        /**
         * Turns the stored string into the object a formatted field expects: code 2 gives a date
         * through DateUtil.strToDate, 4 a Double, 3 a Long, and any other code or an empty string
         * is returned unchanged. Non-numeric text makes the Double or Long constructor throw
         * NumberFormatException.
         */
        private Object convertToValue(String value, Short codigo) {
            if (value != null && !value.isEmpty()) {
                if (codigo.equals((short) 2)) {
                    return DateUtil.strToDate(value);

                } else if (codigo.equals((short) 4)) {
                    return new Double(value);

                } else if (codigo.equals((short) 3)) {
                    return new Long(value);
                }
            }
            return value;
        }

        /**
         * The check runs only when both bounds are set, and blank text always passes. Code 4
         * parses as Double and code 3 as Long, and both bounds are inclusive. For example, with
         * minimum 1 and maximum 10, "10" passes, while "10.5" under code 4 fails and shows the
         * dialog. Other codes always pass.
         */
        private boolean validarValorMaximoMinimoItem(String value, ItemModeloFichaTecnica itemModeloFichaTecnica) {
            if (itemModeloFichaTecnica.getValorMinimo() != null && itemModeloFichaTecnica.getValorMaximo() != null) {
                if (value == null || value.trim().isEmpty()) {
                    return true;
                }
                try {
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
                } catch (NumberFormatException ex) {
                    Logger.getLogger(InfAdicionalItemConfNFTercColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                    return false;
                }
            }
            return true;
        }
    }
}
