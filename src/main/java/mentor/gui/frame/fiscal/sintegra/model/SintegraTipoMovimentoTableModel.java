/*
 * Shows TipoMovimento objects as a one-column, read-only table of descriptions, taking each row
 * from getObject and casting it to TipoMovimento.
 */
package mentor.gui.frame.fiscal.sintegra.model;

import com.touchcomp.basementor.model.vo.TipoMovimento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SintegraTipoMovimentoTableModel extends StandardTableModel {

    public SintegraTipoMovimentoTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column: its single false entry keeps the only column read-only. An index past 0
     * would throw ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{
        false
    };
    /**
     * Per-column classes read by getColumnClass, sized to match the column count of 1.
     */
    Class[] types = new Class[]{
        String.class
    };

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
        TipoMovimento vo = (TipoMovimento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
        }
        return null;
    }
    
}
