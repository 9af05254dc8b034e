/*
 * Table model whose rows are `ItemPedido` objects. It exposes nine columns: item id, product id,
 * auxiliary code, product name, unit symbol and total quantity as read-only, plus lot number,
 * fabrication date and validity date as editable. Edits write directly into the row's
 * `ItemPedido`, so changes made in the grid are already on those items when the owning dialog
 * validates and saves.
 */
package mentor.gui.frame.vendas.pedido_1.alterarrastreabilidade.model;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AlterarValorRastreabilidadeTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());

    public AlterarValorRastreabilidadeTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return String.class;
            case 7:
                return Date.class;
            case 8:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    /**
     * Only the three traceability columns (6, 7 and 8) accept edits. Out-of-range indexes are
     * treated as read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return true;                
            case 8:
                return true;                
            default:
                return false;
        }
    }

    /**
     * Rows are cast to `ItemPedido`, so the list passed to the constructor or added later must
     * contain only items. Column 4 goes through the product's unit of measure to its symbol.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPedido vo = (ItemPedido) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getProduto().getIdentificador();
            case 2:
                return vo.getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getProduto().getNome();
            case 4:
                return vo.getProduto().getUnidadeMedida().getSigla();
            case 5:
                return vo.getQuantidadeTotal();
            case 6:
                return vo.getNrLoteFabricacao();
            case 7:
                return vo.getDataFabricacao();
            case 8:
                return vo.getDataValidade();
            default:
                return null;
        }
    }

    /**
     * Writes only to columns 6 to 8, and other indexes are ignored. The incoming value is cast to
     * `String`. Columns 7 and 8 convert that text to a date with `ToolDate.strToDate` before
     * storing it on the item.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemPedido vo = (ItemPedido) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 6:
                vo.setNrLoteFabricacao((String) aValue);
                break;
            case 7:
                vo.setDataFabricacao(ToolDate.strToDate((String) aValue));
                break;
            case 8:
                vo.setDataValidade(ToolDate.strToDate((String) aValue));
                break;
        }
    }
}
