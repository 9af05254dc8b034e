/*
 * Editable table model whose rows are Object arrays: slot 0 holds the chosen package and slot 1
 * the quantity. getValueAt and setValueAt map column indexes straight to array slots. setValueAt
 * writes into the caller's arrays, so edits show up in the original list.
 */
package mentor.gui.frame.vendas.expedicao.model;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class InformaEmbTableModel extends StandardTableModel {

    private boolean[] editable = new boolean[]{
        true, true
    };
    /**
     * Column 0 reports ContatoComboBox as its class, while the cell stores whatever item was
     * selected.
     */
    Class[] types = new Class[]{
        ContatoComboBox.class, Integer.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    public InformaEmbTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Each row array needs at least two slots; writes to any other column are ignored.
        Object[] ob = (Object[]) getObjects().get(row);
        switch (column) {
            case 0:
                ob[0] = aValue;
                break;
            case 1:
                ob[1] = aValue;
                break;
            default:
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] ob = (Object[]) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return ob[0];
            case 1:
                return ob[1];
            default:
                return null;
        }
    }
}
