/*
 * Shows the measurements of purchase-need detail rows in six read-only Double columns. Each index
 * maps straight to one getter: quantity, reference quantity, length, height, width and volume.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.ItemNecCompraDetalhes;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemNecCompraDetalhes rows. Column indexes line up with NecessidadeCompraProdutoDetalhesGeometriaColumnModel.
 */
public class NecessidadeCompraProdutoDetalhesGeometriaTableModel extends StandardTableModel {

    public NecessidadeCompraProdutoDetalhesGeometriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Every listed index is Double, so numeric rendering and sorting apply to all six columns;
        // anything else reports Object.class.
        switch (columnIndex) {
            case 0:
                return Double.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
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
        // The cast assumes every row in the list is an ItemNecCompraDetalhes.
        ItemNecCompraDetalhes vo = (ItemNecCompraDetalhes) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getQuantidade();
            case 1:
                return vo.getQtdReferencia();
            case 2:
                return vo.getComprimento();
            case 3:
                return vo.getAltura();
            case 4:
                return vo.getLargura();
            case 5:
                return vo.getVolume();
        }
        // Indexes outside 0 to 5 yield null, which shows as an empty cell.
        return null;
    }
}
