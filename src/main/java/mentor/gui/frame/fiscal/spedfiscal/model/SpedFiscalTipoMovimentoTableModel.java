/*
 * Shows a list of SpedFiscalTipoMovimento records as a read-only table with one column. Rows come
 * from the list passed to the constructor, and each cell holds the description of that row's
 * movement type.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import com.touchcomp.basementor.model.vo.SpedFiscalTipoMovimento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SpedFiscalTipoMovimentoTableModel extends StandardTableModel {

    public SpedFiscalTipoMovimentoTableModel(List objects) {
        super(objects);
    }
    /**
     * canEdit and types are indexed by column, so each must keep one entry per column counted by
     * getColumnCount.
     */
    boolean[] canEdit = new boolean[]{
            false
    };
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
        // Each row object must be a SpedFiscalTipoMovimento with a movement type set, because its
        // description is read directly.
        SpedFiscalTipoMovimento vo = (SpedFiscalTipoMovimento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoMovimento().getDescricao();
        }
        // Any column other than 0 yields null.
        return null;
    }
}
