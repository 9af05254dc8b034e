/*
 * Read-only three-column view over Cliente objects: the identifier, the name of the client's
 * person and the city taken from that person's address.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete.model;

import com.touchcomp.basementor.model.vo.Cliente;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Cliente rows. Column indexes line up with ClienteColumnModel.
 */
public class ClienteTableModel extends StandardTableModel {

    public ClienteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the cases in getValueAt; a fourth column would have no case and read as null.
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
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
        Cliente vo = (Cliente) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A client without a person shows empty name and city cells instead of failing.
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 2:
                // The city object is returned whole, and the Object column class leaves its text
                // to the table's default renderer.
                return vo.getPessoa() != null ? vo.getPessoa().getEndereco().getCidade() : null;
        }
        return null;
    }
}
