/*
 * Shows ConferenciaPedidoItem rows for checking an order, with the expected quantity read-only
 * beside the checked quantity. The checked quantity is the one editable column, and setValueAt
 * writes it straight into the item object, so the list passed to the constructor holds the edited
 * values.
 */
package mentor.gui.frame.vendas.conferenciapedido.model;

import com.touchcomp.basementor.model.vo.ConferenciaPedidoItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ConferenciaPedidoItem rows. Column indexes line up with ItemConfExpedicaoColumnModel.
 */
public class ItemConfExpedicaoTableModel extends StandardTableModel {

    public ItemConfExpedicaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only index 4, the checked quantity, accepts edits; the expected quantity at 3 stays
        // read-only.
        switch (columnIndex) {
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConferenciaPedidoItem vo = (ConferenciaPedidoItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
            case 3:
                // The expected and checked quantities sit side by side so that a mismatch shows
                // within the same row.
                return vo.getQuantidadeConferir();
            case 4:
                return vo.getQuantidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ConferenciaPedidoItem vo = (ConferenciaPedidoItem) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // The cast requires the Double that the column class asks the editor for; any
                // other type throws ClassCastException.
                vo.setQuantidade((Double) aValue);
                break;
        }
        // Fires an update for the single edited cell only, and it fires even when the index has no
        // case.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
