/*
 * Displays GrupoProdutosRelProd rows read-only in two columns. The first column is the identifier
 * of the object from getProduto, and the second is that object. Both are read from the row
 * whenever a cell is requested.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoprodutosrel.model;

import com.touchcomp.basementor.model.vo.GrupoProdutosRelProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoProdutosRelProd rows. Column indexes line up with GrupoProdutosRelColumnModel.
 */
public class GrupoProdutosRelTableModel extends StandardTableModel {

    public GrupoProdutosRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Long for column 0 so class-driven renderers and sorters handle it numerically; column 1
        // is Object.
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
        // The list must hold GrupoProdutosRelProd rows, or this cast throws ClassCastException.
        GrupoProdutosRelProd vo = (GrupoProdutosRelProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Null-safe: a row with no linked produto leaves this cell null rather than
                // throwing.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto();
        }
        return null;
    }
}
