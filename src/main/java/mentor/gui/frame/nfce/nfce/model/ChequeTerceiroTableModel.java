/*
 * Shows a list of ChequeTerceiros as read-only rows, one cheque per row, with eight columns
 * matching ChequeTerceiroColumnModel.
 */
package mentor.gui.frame.nfce.nfce.model;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ChequeTerceiroTableModel extends StandardTableModel {

    public ChequeTerceiroTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = {false, false, false, false, false, false, false};
    /**
     * Column classes by index. getColumnClass indexes this array directly, so a column outside 0
     * to 7 throws ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Integer.class, java.lang.Double.class, java.lang.String.class, java.lang.String.class
    };

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object is cast to ChequeTerceiros, so the list may hold only cheques; an unknown
        // column index gives null.
        ChequeTerceiros vo = (ChequeTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getAgencia();
            case 2:
                return vo.getContaCorrente();
            case 3:
                return vo.getContaCorrenteDC();
            case 4:
                return vo.getNumero();
            case 5:
                return vo.getValor();
            case 6:
                return vo.getTitular();
            case 7:
                return vo.getCnpjTitular();
            default:
                return null;
        }

    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
}
