/*
 * Table model for the user-count grid, one ClienteFinancContSistUsuarios per row with module
 * identifier, module description and number of users. Only the user count is editable, and each
 * edit is stored straight into the row object.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementor.model.vo.ClienteFinancContSistUsuarios;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteFinancUsuariosTableModel extends StandardTableModel {

    public ClienteFinancUsuariosTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.Integer.class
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
        ClienteFinancContSistUsuarios vo = (ClienteFinancContSistUsuarios) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both module columns go through getModuloSistema, so a row without a module
                // throws NullPointerException when it is drawn.
                return vo.getModuloSistema().getIdentificador();
            case 1:
                return vo.getModuloSistema().getDescricao();
            case 2:
                return vo.getNumeroUsuarios();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ClienteFinancContSistUsuarios vo = (ClienteFinancContSistUsuarios) getObject(row);
        switch (column) {
            case 2:
                // The Integer column class leads JTable's default editor to deliver an Integer, as
                // this cast expects; a null edit keeps the current count.
                if (aValue != null) {
                    vo.setNumeroUsuarios((Integer) aValue);
                }
            default:
                break;
        }
    }
}
