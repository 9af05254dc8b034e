/*
 * Read-only four-column view of ConferenciaPedidoItem rows showing what is still missing from a
 * check: item id, the product's auxiliary code, the product, and the shortfall quantity.
 */
package mentor.gui.frame.vendas.conferenciapedido.model;

import com.touchcomp.basementor.model.vo.ConferenciaPedidoItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ConferenciaPedidoItem rows. Column indexes line up with ItemConfExpedicaoFaltaProdColumnModel.
 */
public class ItemConfExpedicaoFaltaProdTableModel extends StandardTableModel {

    public ItemConfExpedicaoFaltaProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
        ConferenciaPedidoItem vo = (ConferenciaPedidoItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Both product columns walk from grade to product grade to product; only a missing
                // grade becomes an empty cell.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
            case 3:
                // The shortfall is the quantity to check minus the quantity already checked. For
                // example, 10 to check and 7 checked gives 3; a negative result means more was
                // checked than expected.
                return vo.getQuantidadeConferir() - vo.getQuantidade();
        }
        return null;
    }
}
