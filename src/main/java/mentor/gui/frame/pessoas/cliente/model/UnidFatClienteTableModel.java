/*
 * Read-only table of UnidadeFatCliente rows. It shows the unit's person (name, getInscEst from its
 * complement, street from its address) and its client (identifier and the object itself).
 * Person-based columns are null when the unit has no person, and client-based ones are null when
 * it has no client.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over UnidadeFatCliente rows. Column indexes line up with UnidFatClienteColumnModel.
 */
public class UnidFatClienteTableModel extends StandardTableModel {

    public UnidFatClienteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                // Column 3 returns the Cliente itself, hence the Object class.
                return Object.class;
            case 4:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        UnidadeFatCliente vo = (UnidadeFatCliente) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 1:
                return vo.getPessoa() != null ? vo.getPessoa().getComplemento().getInscEst() : null;
            case 2:
                return vo.getCliente() != null ? vo.getCliente().getIdentificador() : null;
            case 3:
                return vo.getCliente();
            case 4:
                return vo.getPessoa() != null ? vo.getPessoa().getEndereco().getLogradouro() : null;
        }
        return null;
    }
}
