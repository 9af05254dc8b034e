/*
 * Serves a read-only grid of ItemCustoMensalColaborador rows. Two parallel arrays fix whether each
 * column is editable and what class it holds, and getValueAt maps each of the ten column indexes
 * to one getter of the row item.
 */
package mentor.gui.frame.rh.provisao.model;

import com.touchcomp.basementor.model.vo.ItemCustoMensalColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CustoMensalTableModel extends StandardTableModel {

    public CustoMensalTableModel(List objects) {
        super(objects);
    }

    /**
     * All ten entries are false, so no cell can be edited. The length must stay equal to
     * getColumnCount, and so must the length of types.
     */
    boolean[] canEdit = new boolean[]{false, false,
        false, false, false, false,
        false, false, false,
        false};

    Class[] types = new Class[]{
        String.class, Double.class, Double.class,
        Double.class, Double.class, Double.class,
        Double.class, Double.class, Double.class,
        Double.class};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 10;
    }

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Fetches the row item through the base model and returns the value for the column; an index
     * outside 0 to 9 falls through to null. Column 0 needs an item whose colaborador has a pessoa,
     * or the getter chain throws NullPointerException.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCustoMensalColaborador vo = (ItemCustoMensalColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getPessoa().getNome();
            case 1:
                return vo.getVlrCustoMensal();
            case 2:
                return vo.getVlrFgts();
            case 3:
                return vo.getInssEmpresa();
            case 4:
                return vo.getVlrMultaRecisao();
            case 5:
                return vo.getVlrAvisoIndenizado();
            case 6:
                return vo.getVlrInssTerceiros();
            case 7:
                return vo.getProvisaoDec();
            case 8:
                return vo.getProvisaoFerias();
            case 9:
                return vo.getTotalCustoColaborador();
        }
        return null;
    }
}
