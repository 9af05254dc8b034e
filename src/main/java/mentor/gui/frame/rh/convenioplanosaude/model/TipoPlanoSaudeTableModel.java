/*
 * Shows each TipoPlanoCadastroPlano in a two-column, read-only table, taking the identifier and
 * upper-cased description from its nested plan type.
 */
package mentor.gui.frame.rh.convenioplanosaude.model;

import com.touchcomp.basementor.model.vo.TipoPlanoCadastroPlano;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoPlanoSaudeTableModel extends StandardTableModel {

    public TipoPlanoSaudeTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false
    };
    Class[] types = new Class[]{
        Long.class, String.class
    };

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Both entries of canEdit are false, so no cell of either column can be edited.
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row's object is a TipoPlanoCadastroPlano, and both columns read through its
        // getTipoPlano.
        TipoPlanoCadastroPlano vo = (TipoPlanoCadastroPlano) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoPlano().getIdentificador();
            case 1:
                return vo.getTipoPlano().getDescricao().toUpperCase();
            default:
                return null;
        }
    }
}
