/*
 * Presents DeParaFornecedorForn rows as a read-only three-column table: the row's own identifier,
 * the identifier of its linked fornecedor, and the fornecedor object itself. Every cell is read
 * from the row object each time getValueAt is called.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorForn;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over DeParaFornecedorForn rows. Column indexes line up with DeParaFornecedorFornColumnModel.
 */
public class DeParaFornecedorFornTableModel extends StandardTableModel {

    public DeParaFornecedorFornTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Three columns, matching indexes 0 to 2 in DeParaFornecedorFornColumnModel and the cases
        // in getValueAt.
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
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
        DeParaFornecedorForn vo = (DeParaFornecedorForn) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Guards a row with no fornecedor: this cell yields null instead of throwing, and
                // column 2 then also yields null.
                return vo.getFornecedor() != null ? vo.getFornecedor().getIdentificador() : null;
            case 2:
                return vo.getFornecedor();
        }
        // Any index outside 0 to 2 falls through to null.
        return null;
    }
}
