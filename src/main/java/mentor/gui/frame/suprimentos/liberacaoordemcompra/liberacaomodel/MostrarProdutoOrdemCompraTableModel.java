package mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel;

import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompraItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over LiberacaoOrdemCompraItem rows. Column indexes line up with MostrarProdutoOrdemCompraColunaModel.
 */
public class MostrarProdutoOrdemCompraTableModel extends StandardTableModel {

    public MostrarProdutoOrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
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
        LiberacaoOrdemCompraItem vo = (LiberacaoOrdemCompraItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getItemOrdemCompra() != null ? vo.getItemOrdemCompra().getIdentificador() : null;
            case 1:
                return vo.getItemOrdemCompra() != null ? vo.getItemOrdemCompra().getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getItemOrdemCompra() != null ? vo.getItemOrdemCompra().getGradeCor().getProdutoGrade().getProduto() : null;
            case 3:
                return vo.getItemOrdemCompra() != null ? vo.getItemOrdemCompra().getCentroCusto() : null;
            case 4:
                return vo.getItemOrdemCompra() != null ? vo.getItemOrdemCompra().getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida() : null;
            case 5:
                return vo.getItemOrdemCompra() != null ? vo.getItemOrdemCompra().getGradeCor().getProdutoGrade().getProduto().getEspecie() : null;
            case 6:
                return vo.getItemOrdemCompra() != null ? vo.getItemOrdemCompra().getQuantidadeTotal() : null;
            case 7:
                return vo.getItemOrdemCompra() != null ? vo.getItemOrdemCompra().getValorUnitario() : null;
            case 8:
                return vo.getItemOrdemCompra() != null ? vo.getItemOrdemCompra().getValorProduto() : null;
        }
        return null;
    }
}
