/*
 * Maps each PreCadastroColaboradorDependente to six columns: identifier, name, birth date, CPF,
 * income tax flag and dependant type. Reads and writes share one column switch. The tax flag is
 * stored as a short and shown as a Boolean, while the type object passes through unchanged. Column
 * 0 is read only.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementor.model.vo.PreCadastroColaboradorDependente;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over PreCadastroColaboradorDependente rows. Column indexes line up with PreColabDependentesColumnModel:
 * the dependant's type edits through its combo of eSocial dependant types.
 */
public class PreColabDependentesTableModel extends StandardTableModel {

    public PreColabDependentesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
            case 5:
                return EsocTipoDependente.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Everything but the identifier in column 0 can be edited.
        return columnIndex > 0;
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
                // Only a stored 1 shows as checked; 0 and null show unchecked.
                return Short.valueOf((short) 1).equals(vo.getDeclaraIR());
            case 5:
                return vo.getTipoDependente();
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        PreCadastroColaboradorDependente vo = (PreCadastroColaboradorDependente) getObject(rowIndex);
        // Column 0 has no case, so a write there does nothing.
        switch (columnIndex) {
            case 1:
                vo.setNome((String) value);
                break;
            case 2:
                vo.setDataNascimento((Date) value);
                break;
            case 3:
                vo.setCpf((String) value);
                break;
            case 4:
                // Checked stores 1; unchecked or null stores 0.
                vo.setDeclaraIR(Boolean.TRUE.equals(value) ? (short) 1 : (short) 0);
                break;
            case 5:
                vo.setTipoDependente((EsocTipoDependente) value);
                break;
        }
    }
}
