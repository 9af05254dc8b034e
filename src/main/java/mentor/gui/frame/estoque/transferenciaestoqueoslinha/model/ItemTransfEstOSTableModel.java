/*
 * Shows TransfEstoqueOSLinOS entries as a read-only two-column table of the entry's identifier and
 * its sub work order. getValueAt casts the row object from getObject and picks a field by column
 * index, so a row of any other type throws ClassCastException.
 */
package mentor.gui.frame.estoque.transferenciaestoqueoslinha.model;

import com.touchcomp.basementor.model.vo.TransfEstoqueOSLinOS;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over TransfEstoqueOSLinOS rows. Column indexes line up with ItemTransfEstOSColumnModel.
 */
public class ItemTransfEstOSTableModel extends StandardTableModel {

    public ItemTransfEstOSTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the two columns declared in ItemTransfEstOSColumnModel.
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
        TransfEstoqueOSLinOS vo = (TransfEstoqueOSLinOS) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getSubOS();
        }
        // Indexes other than 0 and 1 return null, matching the column count above.
        return null;
    }
}
