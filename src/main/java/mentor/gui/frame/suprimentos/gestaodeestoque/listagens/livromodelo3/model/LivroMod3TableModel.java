/*
 * Lists stock centres in two read-only columns, the identifier as Long and the description as
 * String, matched index by index in getValueAt.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.listagens.livromodelo3.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over CentroEstoque rows. Column indexes line up with LivroMod3ColumnModel.
 */
public class LivroMod3TableModel extends StandardTableModel {

    public LivroMod3TableModel(List objects) {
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
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a CentroEstoque; any index other than 0 or 1 gives null.
        CentroEstoque vo = (CentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }
}
