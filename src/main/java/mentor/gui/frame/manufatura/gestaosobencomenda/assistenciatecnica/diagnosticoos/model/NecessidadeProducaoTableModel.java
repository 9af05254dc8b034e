/*
 * Adapts a list of NecessidadeProducao objects to a Swing table whose columns match
 * NecessidadeProducaoCollumnModel: read-only identity, product and colour data, plus an editable
 * quantity. getColumnClass types each column for rendering and editing, getValueAt reads through
 * each need's GradeCor to the product and colour, and setValueAt writes back only the quantity.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.diagnosticoos.model;

import com.touchcomp.basementor.model.vo.NecessidadeProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadeProducaoTableModel extends StandardTableModel {

    public NecessidadeProducaoTableModel(final List objects) {
        super(objects);
    }

    /**
     * Declaring column 5 as Double makes the table's default number editor hand setValueAt a
     * Double, which it casts without checking.
     */
    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Long.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // Quantity is the only editable cell; every other column returns false.
        switch (columnIndex) {
            case 5:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // Columns 1 to 4 dereference GradeCor, its product grade and product, or its colour with
        // no null checks, so every row needs that whole chain present.
        NecessidadeProducao vo = (NecessidadeProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 4:
                return vo.getGradeCor().getCor().getNome();
            case 5:
                return vo.getQuantidade();
            case 6:
                // Returns the planning identifier only when the need is linked to a planning item;
                // otherwise control falls through to return null.
                if (vo.getItemPlanejProdLinProd() != null) {
                    return vo.getItemPlanejProdLinProd().getPlanejamentoProdLinProd().getIdentificador();
                }
        }
        return null;
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
        NecessidadeProducao vo = (NecessidadeProducao) getObject(row);
        switch (column) {
            case 5:
                // Only column 5 is written; edits to any other column are ignored.
                vo.setQuantidade((Double) aValue);
                break;
        }
    }

}
