/*
 * Adapts a list of Grupo objects to a two-column grid showing each group's identifier and
 * description. Every cell is uneditable and no setValueAt is overridden here, so the grid only
 * displays the list. Rows are read without a null check, so the list must hold no null entries.
 */
package mentor.gui.frame.configuracoes.group.model;

import com.touchcomp.basementor.model.vo.Grupo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GrupoUsuarioTableModel extends StandardTableModel {

    public GrupoUsuarioTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    Class[] types = new Class[]{
        Integer.class, String.class
    };

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Grupo vo = (Grupo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        // Reached only for a column index outside 0 and 1.
        return null;
    }
}
