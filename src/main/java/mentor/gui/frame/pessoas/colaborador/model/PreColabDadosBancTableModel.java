package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.PreCadastroColaboradorDadosBanc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over PreCadastroColaboradorDadosBanc rows. Column indexes line up with PreColabDadosBancColumnModel.
 */
public class PreColabDadosBancTableModel extends StandardTableModel {

    public PreColabDadosBancTableModel(List objects) {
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
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return String.class;
            case 5:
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
        PreCadastroColaboradorDadosBanc vo = (PreCadastroColaboradorDadosBanc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getAgencia();
            case 2:
                return vo.getConta();
            case 3:
                return Short.valueOf((short) 1).equals(vo.getContaConjunta());
            case 4:
                return vo.getNomeTitularConjunta();
            case 5:
                return vo.getOutros();
        }
        return null;
    }
}
