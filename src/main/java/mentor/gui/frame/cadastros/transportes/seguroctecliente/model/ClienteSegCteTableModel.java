package mentor.gui.frame.cadastros.transportes.seguroctecliente.model;

import com.touchcomp.basementor.model.vo.SeguroCTeCliente;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over SeguroCTeCliente rows. Column indexes line up with ClienteSegCteColumnModel.
 */
public class ClienteSegCteTableModel extends StandardTableModel {

    public ClienteSegCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return String.class;
            case 3:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SeguroCTeCliente vo = (SeguroCTeCliente) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCliente() != null ? vo.getCliente().getIdentificador() : null;
            case 1:
                return vo.getCliente();
            case 2:
                return vo.getCliente() != null ? vo.getCliente().getComplemento().getCnpj() : null;
            case 3:
                return vo.getCliente() != null ? vo.getCliente().getEndereco().getCidade() : null;
        }
        return null;
    }
}
