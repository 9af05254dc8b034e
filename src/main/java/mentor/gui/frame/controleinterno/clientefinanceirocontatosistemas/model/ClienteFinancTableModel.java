/*
 * Read-only table model for the client list, one ClienteFinancContSistemas per row, showing its
 * identifier and the linked person's name and trade name.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteFinancTableModel extends StandardTableModel {

    public ClienteFinancTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.String.class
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
        ClienteFinancContSistemas vo = (ClienteFinancContSistemas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Both name columns walk clienteContSistemas, tomadorPrestadorRps and pessoa; a
                // null at any step throws NullPointerException while the row is drawn.
                return vo.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome();
            case 2:
                return vo.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNomeFantasia();
            default:
                return null;
        }
    }
}
