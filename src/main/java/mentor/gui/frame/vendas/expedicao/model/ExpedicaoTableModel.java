/*
 * Read-only table model over a list of Expedicao objects. It shows identifier, registration date
 * and client name in the order that ExpedicaoColumnModel declares.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.Expedicao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ExpedicaoTableModel extends StandardTableModel {

    private boolean[] editable = new boolean[]{
        false, false, false
    };
    Class[] types = new Class[]{
        Long.class, Date.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    public ExpedicaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Expedicao g = (Expedicao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getIdentificador();
            // The registration date fills the column headed Data Expedição.
            case 1:
                return g.getDataCadastro();
            // The client name is reached through the order, its billing-client unit, the client
            // and the person, and each of these must be non-null.
            case 2:
                return g.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getNome();
            default:
                return null;
        }
    }
}
