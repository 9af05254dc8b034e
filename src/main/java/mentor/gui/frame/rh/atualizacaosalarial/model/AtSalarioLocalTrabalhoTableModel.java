/*
 * Shows each LocalTrabalhoAtualizacaoSalarial row in one read-only text column holding its work
 * location's description in upper case.
 */
package mentor.gui.frame.rh.atualizacaosalarial.model;

import com.touchcomp.basementor.model.vo.LocalTrabalhoAtualizacaoSalarial;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AtSalarioLocalTrabalhoTableModel extends StandardTableModel {

    public AtSalarioLocalTrabalhoTableModel(List objects) {
        super(objects);
    }

    /**
     * canEdit and types are indexed by column, so their length must match getColumnCount, which is
     * 1.
     */
    boolean[] canEdit = new boolean[]{false};

    Class[] types = new Class[]{String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LocalTrabalhoAtualizacaoSalarial l = (LocalTrabalhoAtualizacaoSalarial) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                // Both the row's work location and its description must be non-null, because each
                // is dereferenced before upper-casing.
                return l.getLocalTrabalho().getDescricao().toUpperCase();
        }

        return null;
    }
}
