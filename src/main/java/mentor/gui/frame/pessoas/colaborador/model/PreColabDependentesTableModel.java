package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.PreCadastroColaboradorDependente;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over PreCadastroColaboradorDependente rows. Column indexes line up with PreColabDependentesColumnModel.
 */
public class PreColabDependentesTableModel extends StandardTableModel {

    public PreColabDependentesTableModel(List objects) {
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
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreCadastroColaboradorDependente vo = (PreCadastroColaboradorDependente) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
            case 2:
                return vo.getDataNascimento();
            case 3:
                return vo.getCpf();
            case 4:
                return Short.valueOf((short) 1).equals(vo.getDeclaraIR());
        }
        return null;
    }
}
