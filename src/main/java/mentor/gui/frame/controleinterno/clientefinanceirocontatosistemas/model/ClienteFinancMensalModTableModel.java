/*
 * Table model that shows one CustoMensalModulo per row as module identifier, module description
 * and value, and lets only the value be edited. JTable reads cells through getValueAt and writes
 * edits back into the same row object through setValueAt, so the list passed to the constructor is
 * changed in place.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementor.model.vo.CustoMensalModulo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteFinancMensalModTableModel extends StandardTableModel {

    public ClienteFinancMensalModTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column; only column 2, the value, is editable, so setValueAt only has to handle
     * that index.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CustoMensalModulo vo = (CustoMensalModulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 read through getModuloSistema, so a row without a module throws
                // NullPointerException when it is drawn.
                return vo.getModuloSistema().getIdentificador();
            case 1:
                return vo.getModuloSistema().getDescricao();
            case 2:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        CustoMensalModulo vo = (CustoMensalModulo) getObject(row);
        switch (column) {
            case 2:
                // A null edit leaves the stored value unchanged.
                if (aValue != null) {
                    vo.setValor((Double) aValue);
                }
            default:
                break;
        }
    }
}
