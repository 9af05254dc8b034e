/*
 * Shows cost centres read-only in three columns, identifier, code and name, each read straight
 * from the CentroCusto in the row.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.CentroCusto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the cost centres of a cost analysis (CentroCusto), read only, in the columns of
 * CenCustoAnCustoColumnModel.
 */
public class CenCustoAnCustoTableModel extends StandardTableModel {

    /**
     * Index-aligned with the three columns of getColumnCount: identifier as Long, code and name as
     * String.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class};

    public CenCustoAnCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CentroCusto vo = (CentroCusto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getNome();
            // Unlike the subspecies model, an index past 2 gives null here instead of a value.
            default:
                return null;
        }
    }
}
