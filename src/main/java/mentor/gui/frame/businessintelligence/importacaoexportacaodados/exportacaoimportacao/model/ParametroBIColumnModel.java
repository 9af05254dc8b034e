/*
 * Defines the three columns of an import-parameter table and an editor that picks its input widget
 * row by row. The constructor adds the parameter, required-flag and value columns in that order.
 * The editor reads the row's ParametroImportacao and builds a fresh typed field or check box
 * filled with the cell value, so what can be typed in a value cell follows that parameter's
 * declared Java type.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.exportacaoimportacao.model;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoFloatTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.ContatoTextField;
import contato.swing.table.edit.ContatoTableCellEditor;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ParametroImportacao;

public class ParametroBIColumnModel extends StandardColumnModel{


    public ParametroBIColumnModel() {
        addColumn(criaColuna(0, 10, true, "Parametro"));
        addColumn(criaColuna(1, 10, true, "Obrigatório"));
        addColumn(getCollumnValor());
    }

    /**
     * Returns a column labelled "Valor" built the same way as the other two.
     */
    private TableColumn getCollumnValor() {
        TableColumn t = criaColuna(2, 10, true, "Valor");

        return t;
    }

    /**
     * Cell editor that looks at the type declared by the row's ParametroImportacao, not at the
     * runtime class of the cell value. The table must be a ContatoTable whose rows are
     * ParametroImportacao objects, or the casts below fail.
     */
    private class MyEditor extends ContatoTableCellEditor {

        public MyEditor(JTextField text) {
            super(text);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int rowIndex, int vColIndex) {

            ParametroImportacao p =  (ParametroImportacao) ((ContatoTable)table).getObject(rowIndex);
            Component comp = null;

            // Types are matched by exact class equality, so any other class token falls through to
            // the text field. In each branch the value must be null or already an instance of the
            // matched wrapper type, since it is cast directly.
            if     (p.getType().equals(Date.class)        ){
                ContatoTableDateTimeTextField c = new ContatoTableDateTimeTextField();
                c.setDate((Date)value);
                comp = (Component) c;
            }
            else if(p.getType().equals(Double.class)      ){
                ContatoDoubleTextField c = new ContatoDoubleTextField() ;
                c.setDouble((Double) value);
                comp = (Component) c;
            }
            else if(p.getType().equals(Float.class)       ){
                ContatoFloatTextField c = new ContatoFloatTextField() ;
                c.setFloat((Float) value);
                comp = (Component) c;
            }
            else if(p.getType().equals(Short.class)       ){
                ContatoShortTextField c = new ContatoShortTextField() ;
                c.setShort((Short) value);
                comp = (Component) c;
            }
            else if(p.getType().equals(Integer.class)   ){
                ContatoIntegerTextField c = new ContatoIntegerTextField() ;
                c.setInteger((Integer) value);
                comp = (Component) c;
            }
            else if(p.getType().equals(Long.class)){
                ContatoLongTextField c = new ContatoLongTextField() ;
                c.setLong((Long) value);
                comp = (Component) c;
            }
            else if(p.getType().equals(Boolean.class)){
                // Only this branch checks for null, leaving the box unchecked when the cell is
                // empty.
                ContatoCheckBox c = new ContatoCheckBox();
                if(value != null){
                    c.setSelected((Boolean) value);
                }
                comp = (Component) c;
            }
            else {
                // Any type not matched above, String included, gets a plain text field, so the
                // value must be a String or null here.
                ContatoTextField c = new ContatoTextField() ;
                c.setText((String) value);
                comp = (Component) c;
            }

            return comp;
        }
    }
}
