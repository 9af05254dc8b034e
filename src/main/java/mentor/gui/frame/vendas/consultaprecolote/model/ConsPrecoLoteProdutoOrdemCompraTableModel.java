package mentor.gui.frame.vendas.consultaprecolote.model;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemOrdemCompra rows. Column indexes line up with ConsPrecoLoteProdutoOrdemCompraColumnModel.
 */
public class ConsPrecoLoteProdutoOrdemCompraTableModel extends StandardTableModel {

    public ConsPrecoLoteProdutoOrdemCompraTableModel(List objects) {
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
                return Date.class;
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemOrdemCompra vo = (ItemOrdemCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getOrdemCompra() != null ? vo.getOrdemCompra().getIdentificador() : null;
            case 1:
                return vo.getOrdemCompra() != null ? vo.getOrdemCompra().getDataCadastro() : null;
            case 2:
                return vo.getOrdemCompra() != null ? vo.getOrdemCompra().getUnidadeFatFornecedor() : null;
            case 3:
                return vo.getQuantidadeTotal();
            case 4:
                return vo.getValorUnitario();
        }
        return null;
    }
}
