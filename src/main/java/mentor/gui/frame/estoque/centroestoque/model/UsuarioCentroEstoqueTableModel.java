/*
 * Read-only two-column table model over group links: the group's identifier and the group object
 * itself. A link with no group shows null in both columns instead of failing.
 */
package mentor.gui.frame.estoque.centroestoque.model;

import com.touchcomp.basementor.model.vo.GrupoUsuarioCentroEstoque;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoUsuarioCentroEstoque rows. Column indexes line up with UsuarioCentroEstoqueColumnModel.
 */
public class UsuarioCentroEstoqueTableModel extends StandardTableModel {

    public UsuarioCentroEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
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
        GrupoUsuarioCentroEstoque vo = (GrupoUsuarioCentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGrupo() != null ? vo.getGrupo().getIdentificador() : null;
            case 1:
                return vo.getGrupo();
        }
        return null;
    }
}
