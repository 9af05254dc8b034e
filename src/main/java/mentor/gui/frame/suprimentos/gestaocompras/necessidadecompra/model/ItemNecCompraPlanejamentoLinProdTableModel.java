/*
 * Table model whose rows are ItemNecCompraDetalhes objects. It exposes quantity, reference
 * quantity, length, height, width, volume and unit of measure as columns 0 to 6. Every cell is
 * editable. setValueAt casts the edited value and writes it directly onto the row object, so edits
 * change the elements of the list passed to the constructor. Column positions must stay aligned
 * with the column model that supplies the double editors and the unit combo.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.ItemNecCompraDetalhes;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNecCompraPlanejamentoLinProdTableModel extends StandardTableModel {

    public ItemNecCompraPlanejamentoLinProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell accepts edits, including the unit column; the column model decides which
        // editor each cell uses.
        return true;
    }

    @Override
    public int getColumnCount() {
        // Fixed at seven to match the switches in getColumnClass, getValueAt and setValueAt, which
        // handle indices 0 to 6.
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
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
            case 6:
                return UnidadeMedida.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an ItemNecCompraDetalhes; any other element type fails here with a
        // ClassCastException.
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
            case 6:
                return vo.getUnidadeMedida();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemNecCompraDetalhes vo = (ItemNecCompraDetalhes) getObject(row);
        // The casts expect a Double from the editors of columns 0 to 5 and a UnidadeMedida from
        // column 6; any other column index is ignored without effect.
        switch (column) {
            case 0:
                vo.setQuantidade((Double) aValue);
                break;
            case 1:
                vo.setQtdReferencia((Double) aValue);
                break;
            case 2:
                vo.setComprimento((Double) aValue);
                break;
            case 3:
                vo.setAltura((Double) aValue);
                break;
            case 4:
                vo.setLargura((Double) aValue);
                break;
            case 5:
                vo.setVolume((Double) aValue);
                break;
            case 6:
                vo.setUnidadeMedida((UnidadeMedida) aValue);
                break;
        }
    }

}
