/*
 * Exposes a list of ValorFixoDadoAdicional rows as two editable text columns, description and
 * value, and writes each edit straight into the row object.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.model.vo.ValorFixoDadoAdicional;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ValorFixoTableModel extends StandardTableModel {

    public ValorFixoTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column; an index above 1 throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{true, true};
    Class[] types = new Class[]{
        String.class, String.class,};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ValorFixoDadoAdicional vo = (ValorFixoDadoAdicional) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ValorFixoDadoAdicional vo = (ValorFixoDadoAdicional) getObjects().get(row);
        switch (column) {
            case 0:
                // The description cast expects a String from the editor.
                vo.setDescricao((String) aValue);
                break;
            case 1:
                // The value is stored as text through toString, so a non-String object from the
                // editor is converted, e.g. an Integer 42 becomes "42"; null clears the value.
                if (aValue != null) {
                    vo.setValor(aValue.toString());
                } else {
                    vo.setValor(null);
                }
                break;
        }
    }

}
