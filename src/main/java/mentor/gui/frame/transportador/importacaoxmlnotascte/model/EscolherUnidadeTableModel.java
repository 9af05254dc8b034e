/*
 * Read-only table model whose rows are UnidadeFatTransporte objects, shown as seven String
 * columns: id, carrier person name, state registration, description, phone, street with number,
 * and postal code.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EscolherUnidadeTableModel extends StandardTableModel {

    public EscolherUnidadeTableModel(List objects) {
        super(objects);
    }

    /**
     * One class per column; its length must stay equal to getColumnCount, since getColumnClass
     * indexes it directly.
     */
    Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class};

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        UnidadeFatTransporte vo = (UnidadeFatTransporte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A unit with no identificador yet shows "Nova" instead of an id.
                return vo.getIdentificador() == null ? "Nova" : vo.getIdentificador().toString();
            case 1:
                if (vo.getPessoaTransporte() != null) {
                    return vo.getPessoaTransporte().getPessoa().getNome();
                }
                // A break here falls through to the final null, so a unit without a carrier
                // person, or without an address in columns 5 and 6, shows an empty cell.
                break;
            case 2:
                return vo.getInscricaoEstadual();
            case 3:
                return vo.getDescricao();
            case 4:
                return vo.getFone();
            case 5:
                if (vo.getEndereco() != null) {
                    // Example: logradouro "Rua A" with numero "10" is shown as "Rua A, 10".
                    return vo.getEndereco().getLogradouro() + ", " + vo.getEndereco().getNumero();
                }
                break;
            case 6:
                if (vo.getEndereco() != null) {
                    return vo.getEndereco().getCep();
                }
                break;
        }
        return null;
    }

}
