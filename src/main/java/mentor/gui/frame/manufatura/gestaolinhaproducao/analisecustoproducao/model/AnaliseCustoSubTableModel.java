/*
 * Lists subspecies in two read-only columns, identifier and name; getValueAt returns the name for
 * any column other than 0.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.SubEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the subspecies of a cost analysis (SubEspecie), read only, in the columns of
 * AnaliseCustoSubColumnModel.
 */
public class AnaliseCustoSubTableModel extends StandardTableModel {

    /**
     * Column classes by index: identifier as Long, name as String. An index outside 0 to 1 falls
     * outside the array.
     */
    Class[] types = new Class[]{Long.class, String.class};

    public AnaliseCustoSubTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        SubEspecie vo = (SubEspecie) getObject(rowIndex);
        // Any index other than 0 yields the name, with no null default.
        return columnIndex == 0 ? vo.getIdentificador() : vo.getNome();
    }
}
