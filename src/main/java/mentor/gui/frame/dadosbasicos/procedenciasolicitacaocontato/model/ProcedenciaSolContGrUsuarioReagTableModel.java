/*
 * Exposes a list of ProcedenciaSolicitacaoContatoGrupoUsuario rows as a two-column, read-only
 * table: column 0 shows the linked group's identifier and column 1 its description.
 * getColumnCount, getColumnClass and getValueAt use the same two indexes, so changing one needs
 * the others to follow.
 */
package mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato.model;

import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContatoGrupoUsuario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProcedenciaSolContGrUsuarioReagTableModel extends StandardTableModel {

    /**
     * The list goes to StandardTableModel, and getValueAt and isCellEditable read rows from it by
     * index.
     */
    public ProcedenciaSolContGrUsuarioReagTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProcedenciaSolicitacaoContatoGrupoUsuario vo = (ProcedenciaSolicitacaoContatoGrupoUsuario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // With no group on the row, column 0 returns 0L instead of null, so the Long
                // column always holds a number, and column 1 returns an empty string.
                if (vo.getGrupo() != null) {
                    return vo.getGrupo().getIdentificador();
                } else {
                    return 0l;
                }
            case 1:
                if (vo.getGrupo() != null) {
                    return vo.getGrupo().getDescricao();
                } else {
                    return "";
                }

            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Object object = getObjects().get(rowIndex);
        // Every branch returns false, so no cell of this table can be edited.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }
}
