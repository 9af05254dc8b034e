/*
 * Shows the user sectors linked to a survey in a read-only table: each row is a
 * PesquisaSetorUsuario from the base model's list, shown as its sector's identifier and the sector
 * object itself.
 */
package mentor.gui.frame.marketing.pesquisa.model;

import com.touchcomp.basementor.model.vo.PesquisaSetorUsuario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SetorUsuarioTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, String.class};

    public SetorUsuarioTableModel(List objects) {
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
        PesquisaSetorUsuario vo = (PesquisaSetorUsuario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a sector shows an empty identifier instead of failing.
                return vo.getSetorUsuario() != null ? vo.getSetorUsuario().getIdentificador() : null;
            case 1:
                // Column 1 returns the sector object itself, not a text taken from it.
                return vo.getSetorUsuario();
        }
        return null;
    }
}
