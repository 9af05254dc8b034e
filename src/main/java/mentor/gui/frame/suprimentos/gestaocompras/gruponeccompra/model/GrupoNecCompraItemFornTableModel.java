package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over NecessidadeCompra rows. Column indexes line up with GrupoNecCompraItemFornColumnModel.
 */
public class GrupoNecCompraItemFornTableModel extends StandardTableModel {

    public GrupoNecCompraItemFornTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Double.class;
            case 5:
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
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 2:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
            case 3:
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor() : null;
            case 4:
                return vo.getQuantidade();
            case 5:
                return vo.getFornecedor();
        }
        return null;
    }
}
