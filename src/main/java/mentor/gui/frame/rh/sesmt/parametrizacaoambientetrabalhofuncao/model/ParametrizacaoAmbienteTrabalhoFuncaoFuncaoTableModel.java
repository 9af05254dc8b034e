/*
 * Maps ParametrizacaoAmbienteTrabalhoFuncaoFuncao rows onto a four-column read-only grid. Its
 * cells come from the row's linked function and that function's CBO entry. The column count, the
 * canEdit and types arrays, and the switch cases must be kept the same size.
 */
package mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoFuncao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParametrizacaoAmbienteTrabalhoFuncaoFuncaoTableModel extends StandardTableModel {

    public ParametrizacaoAmbienteTrabalhoFuncaoFuncaoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{
            Long.class, Long.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be ParametrizacaoAmbienteTrabalhoFuncaoFuncao instances for this cast to
        // succeed.
        ParametrizacaoAmbienteTrabalhoFuncaoFuncao vo = (ParametrizacaoAmbienteTrabalhoFuncaoFuncao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getFuncao().getIdentificador();
            case 2:
                // This goes through getFuncao().getCbo() with no null check. A function without a
                // CBO entry throws a NullPointerException when this cell is drawn.
                return vo.getFuncao().getCbo().getCodigo();
            case 3:
                return vo.getFuncao().getDescricao();
            default:
                return null;
        }
    }

}
