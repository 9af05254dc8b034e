/*
 * Read-only table model over a list of Colaborador, with two columns (identifier and person name)
 * whose classes come from the types array.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ManutencaoHorarioTrabalhoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class};

    public ManutencaoHorarioTrabalhoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        // A Colaborador without a Pessoa shows a null name, and columns other than 0 and 1 give
        // null.
        Colaborador vo = (Colaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
        }
        return null;
    }
}
