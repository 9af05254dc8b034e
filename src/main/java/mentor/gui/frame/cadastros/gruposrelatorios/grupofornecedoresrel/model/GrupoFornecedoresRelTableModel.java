/*
 * Displays GrupoFornecedoresRelForn rows read-only. Column 0 holds the identifier of the row's
 * getFornecedor object, and column 1 holds the object itself. Both values are read from the row
 * each time a cell is requested.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupofornecedoresrel.model;

import com.touchcomp.basementor.model.vo.GrupoFornecedoresRelForn;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoFornecedoresRelForn rows. Column indexes line up with GrupoFornecedoresRelColumnModel.
 */
public class GrupoFornecedoresRelTableModel extends StandardTableModel {

    public GrupoFornecedoresRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The identifier column reports Long for numeric rendering and sorting; all other indexes
        // report Object.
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
        // Rows of any type other than GrupoFornecedoresRelForn make this cast throw
        // ClassCastException.
        GrupoFornecedoresRelForn vo = (GrupoFornecedoresRelForn) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no linked fornecedor yields null here instead of throwing.
                return vo.getFornecedor() != null ? vo.getFornecedor().getIdentificador() : null;
            case 1:
                return vo.getFornecedor();
        }
        return null;
    }
}
