package mentor.gui.frame.vendas.consultaprecolote.model;

import com.touchcomp.basementor.model.vo.OrdemCompra;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over the rows the screen builds: a HashMap with the open order (ORDEM_COMPRA) and the
 * quantity of the chosen product in it (QUANTIDADE). Column indexes line up with
 * ConsPrecoLoteProdutoOrdemCompraColumnModel; the order keeps no unit value of the product, so that
 * column stays empty.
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
        HashMap vo = (HashMap) getObject(rowIndex);
        OrdemCompra ordem = (OrdemCompra) vo.get("ORDEM_COMPRA");
        switch (columnIndex) {
            case 0:
                return ordem.getIdentificador();
            case 1:
                return ordem.getDataCadastro();
            case 2:
                return ordem.getUnidadeFatFornecedor();
            case 3:
                return vo.get("QUANTIDADE");
        }
        return null;
    }
}
