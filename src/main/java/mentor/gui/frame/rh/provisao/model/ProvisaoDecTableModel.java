/*
 * Adapts a list of ItemProvisaoDec rows to a thirteen-column grid. getValueAt reads each column
 * from the row item or its colaborador, and setValueAt writes back only the getVlrMedias and
 * getAvos columns. The canEdit and types arrays must stay aligned by index with both switches and
 * with getColumnCount.
 */
package mentor.gui.frame.rh.provisao.model;

import com.touchcomp.basementor.model.vo.ItemProvisaoDec;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProvisaoDecTableModel extends StandardTableModel {

    public ProvisaoDecTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexes 4 and 6 are editable and are written back to the item by setValueAt. The array
     * length must stay at 13.
     */
    boolean[] canEdit = new boolean[]{false, true,
        false, false, true,
        false, true, false,
        false, false, false, false,
        false};

    Class[] types = new Class[]{
        String.class, Double.class,
        Date.class, Double.class, Double.class,
        Double.class, Double.class, Double.class,
        Double.class, Double.class, Double.class,
        Double.class, Double.class};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 13;
    }

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemProvisaoDec vo = (ItemProvisaoDec) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getPessoa().getNome();
            case 1:
                // Column 1 always shows the constant 0.0 instead of a value taken from the item.
                return 0.0D;
            case 2:
                // The admission date comes from the colaborador rather than from the item itself,
                // which makes this the only Date-typed column.
                return vo.getColaborador().getDataAdmissao();
            case 3:
                return vo.getSalarioBase();
            case 4:
                return vo.getVlrMedias();
            case 5:
                return vo.getMaiorRemuneracao();
            case 6:
                return vo.getAvos();
            case 7:
                return vo.getVlrDec();
            case 8:
                return vo.getVlrInssEmpresa();
            case 9:
                return vo.getVlrInssTerceiros();
            case 10:
                return vo.getVlrFgts();
            case 11:
                return vo.getVlrRat();
            case 12:
                return vo.getVlrAposentadoria25Anos();
        }
        return null;
    }

    /**
     * Casts the edited value to Double without checking it, so the editor must hand back a Double,
     * as the column class declares; any other type throws ClassCastException. Any other column
     * index leaves the item unchanged.
     */
    public void setValueAt(Object aValue, int row, int column) {
        ItemProvisaoDec vo = (ItemProvisaoDec) getObjects().get(row);
        switch (column) {
            case 4:
                vo.setVlrMedias((Double) aValue);
                break;
            case 6:
                vo.setAvos((Double) aValue);
        }
    }
}
