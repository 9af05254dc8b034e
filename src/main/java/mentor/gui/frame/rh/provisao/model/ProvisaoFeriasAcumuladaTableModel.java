/*
 * Adapts a list of ItemProvisaoFerias rows to a fourteen-column grid. getValueAt maps each index
 * to a getter of the row item, and setValueAt stores edits to the getVlrMedias and getAvos
 * columns. The canEdit and types arrays must stay aligned with each other and with the 14 returned
 * by getColumnCount.
 */
package mentor.gui.frame.rh.provisao.model;

import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProvisaoFeriasAcumuladaTableModel extends StandardTableModel {

    public ProvisaoFeriasAcumuladaTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexes 4 and 6 accept edits, which setValueAt writes back to the item. The array length
     * must stay at 14.
     */
    boolean[] canEdit = new boolean[]{false, true,
        false, false, true,
        false, true, false,
        false, false, false, false,
        false, false};

    Class[] types = new Class[]{
        String.class, Double.class,
        Date.class, Double.class, Double.class,
        Double.class, Double.class, Double.class,
        Double.class, Double.class, Double.class,
        Double.class, Double.class, Double.class};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 14;
    }

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemProvisaoFerias vo = (ItemProvisaoFerias) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getPessoa().getNome();
            case 1:
                // Column 1 is the constant 0.0 and is not read from the item.
                return 0.0D;
            case 2:
                // getUltimaDataFerias fills column 2, the only Date-typed column in this model.
                return vo.getUltimaDataFerias();
            case 3:
                return vo.getSalarioBase();
            case 4:
                return vo.getVlrMedias();
            case 5:
                return vo.getVlrMaiorRemuneracao();
            case 6:
                return vo.getAvos();
            case 7:
                return vo.getVlrFerias();
            case 8:
                return vo.getVlrFerias13();
            case 9:
                return vo.getVlrInssEmpresa();
            case 10:
                return vo.getVlrInssTerceiros();
            case 11:
                return vo.getVlrFgts();
            case 12:
                return vo.getVlrRat();
            case 13:
                return vo.getVlrAposentadoria25();
        }
        return null;
    }

    /**
     * Values arrive as Double, matching the column class, and are cast without checks, so a
     * different type would throw ClassCastException. The row comes straight from getObjects(), and
     * any column index other than 4 or 6 leaves the item untouched.
     */
    public void setValueAt(Object aValue, int row, int column) {
        ItemProvisaoFerias vo = (ItemProvisaoFerias) getObjects().get(row);
        switch (column) {
            case 4:
                vo.setVlrMedias((Double) aValue);
                break;
            case 6:
                vo.setAvos((Double) aValue);
        }
    }
}
