package mentor.gui.frame.suprimentos.ordemcompra.model;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Earlier purchases of a product: each row an item of another purchase order, with the order,
 * its emission date and the unit value paid; read-only. Columns of UltimoPrecoCompraColumnModel.
 */
public class UltimoPrecoCompraTableModel extends StandardTableModel {

    private final Class[] types = {Long.class, Date.class, Double.class};

    public UltimoPrecoCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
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
                return vo.getOrdemCompra().getIdentificador();
            case 1:
                return vo.getOrdemCompra().getDataEmissao();
            case 2:
                return vo.getValorUnitario();
            default:
                return null;
        }
    }
}
