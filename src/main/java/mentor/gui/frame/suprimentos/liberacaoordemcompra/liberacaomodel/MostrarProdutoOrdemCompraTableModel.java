/*
 * Shows the items of a purchase order in a read-only nine-column grid, one ItemOrdemCompra per
 * row. Columns 1 and 5 reach through the item's product; the other columns read the item itself.
 */
package mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemOrdemCompra rows. Column indexes line up with MostrarProdutoOrdemCompraColunaModel.
 */
public class MostrarProdutoOrdemCompraTableModel extends StandardTableModel {

    public MostrarProdutoOrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Nine columns, numbered 0 to 8 in both switches. Changing the count means adding or
        // removing a case in getColumnClass and getValueAt.
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Object.class;
            case 5:
                return Object.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemOrdemCompra vo = (ItemOrdemCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // An item without a product shows empty code and species cells instead of
                // throwing. Column 2 then shows that null product itself.
                return vo.getProduto() != null ? vo.getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getProduto();
            case 3:
                return vo.getCentroCusto();
            case 4:
                return vo.getUnidadeMedida();
            case 5:
                return vo.getProduto() != null ? vo.getProduto().getEspecie() : null;
            case 6:
                // Columns 6 to 8 are declared Double in getColumnClass, so the table picks its
                // number renderer for these three values.
                return vo.getQuantidadeTotal();
            case 7:
                return vo.getValorUnitario();
            case 8:
                return vo.getValorProduto();
        }
        return null;
    }
}
