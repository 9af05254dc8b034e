/*
 * Read-only four-column view over Cliente objects that reads every cell from the client's person:
 * its identifier, its name, the CNPJ from its complement and the city from its address.
 */
package mentor.gui.frame.cadastros.transportes.seguroctecliente.model;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Cliente rows, showing their person. Column indexes line up with ClienteSegCteColumnModel.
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
                return String.class;
            case 2:
                return String.class;
            case 3:
                // The city object is returned whole and shown by the default renderer.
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
        // Every cell goes through the person, so column 0 shows the person's identifier, not the
        // client's.
        Pessoa vo = ((Cliente) getObject(rowIndex)).getPessoa();
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
            case 2:
                // A person without a complement or an address shows an empty CNPJ or city cell.
                return vo.getComplemento() != null ? vo.getComplemento().getCnpj() : null;
            case 3:
                return vo.getEndereco() != null ? vo.getEndereco().getCidade() : null;
        }
        return null;
    }
}
