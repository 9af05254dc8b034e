/*
 * Read-only table model of agricultural technicians in six columns: identifier, name, CNPJ, CREA,
 * active flag and sync code, where name, CNPJ and the active flag are read through the
 * technician's Pessoa.
 */
package mentor.gui.frame.agronegocio.webreceita.model;

import com.touchcomp.basementor.model.vo.TecnicoAgricola;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TecnicoAgricolaTableModel extends StandardTableModel {

    /**
     * Column classes by index, one for each of the six cases in getValueAt.
     */
    private final Class[] types = new Class[]{Object.class, String.class, String.class, Object.class, Short.class, Object.class};

    public TecnicoAgricolaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TecnicoAgricola vo = (TecnicoAgricola) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A technician without a Pessoa gets null in the name, CNPJ and active columns
                // instead of failing. The CNPJ also needs the Pessoa's complemento, so a missing
                // complemento gives null too.
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 2:
                return vo.getPessoa() != null && vo.getPessoa().getComplemento() != null ? vo.getPessoa().getComplemento().getCnpj() : null;
            case 3:
                return vo.getCrea();
            case 4:
                return vo.getPessoa() != null ? vo.getPessoa().getAtivo() : null;
            case 5:
                return vo.getCodigoSinc();
        }
        return null;
    }
}
