/*
 * Read-only table model over ChequeTerceiros rows. It maps eight column indexes to the cheque's
 * getters and reports each column's class from a parallel array.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ChequeTerceiroTableModel extends StandardTableModel{

    public ChequeTerceiroTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    /**
     * Indexed by column: getColumnClass returns types[columnIndex] directly. The array must keep
     * one entry per column, eight here to match getColumnCount. An index of 8 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    Class[] types = {Long.class, String.class, String.class, String.class, Integer.class, Double.class, String.class, String.class};

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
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
        }
        return null;
    }
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
    
}
