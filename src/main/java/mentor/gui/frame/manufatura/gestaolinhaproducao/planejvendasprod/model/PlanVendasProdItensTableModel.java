/*
 * Editable table model for sales and production plan items. Each row is a Map whose "item" entry
 * holds a PlanejVendasProdItens. Columns 0 to 4 read product data through the item's grade, color,
 * product and unit chain. Columns 5 to 8 show the planned quantities. Only column 7, the manual
 * quantity, accepts edits, and setValueAt writes them straight into the item in that map.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model;

import com.touchcomp.basementor.model.vo.PlanejVendasProdItens;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

public class PlanVendasProdItensTableModel extends StandardTableModel {
    protected static final TLogger logger = TLogger.get(PlanVendasProdItensTableModel.class);
    
    /**
     * Only the manual quantity can be edited; the production, order and total quantities stay
     * read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 7:
                return true;
            default:
                return false;
        }
    }
    
    public PlanVendasProdItensTableModel(List objects) {
        super(objects);
    }
    
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            default:
                return Object.class;
        }
    }
    
    @Override
    public int getColumnCount() {
        return 12;
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row list holds maps, not items, so any code that fills it must put the
        // PlanejVendasProdItens under the key "item".
        Map m = (Map) this.getObjects().get(rowIndex);
        PlanejVendasProdItens g = (PlanejVendasProdItens) m.get("item");
        switch (columnIndex) {
            case 0:
                // Columns 0 to 4 walk getGradeCor, then getProdutoGrade, then getProduto; any null
                // link in that chain throws for the row.
                return g.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return g.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return g.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return g.getGradeCor().getCor().getNome();
            case 4:
                return g.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 5:
                return g.getQuantidadePlanProducao();
            case 6:
                return g.getQuantidadePlanVendaPed();
            case 7:
                return g.getQuantidadePlanVendaMan();
            case 8:
                // The total is read as stored; editing column 7 does not recalculate it here.
                return g.getQuantidadePlanVendaTotal();
            default:
                return null;
        }
    }
    
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // rows are maps holding the item under "item", as in getValueAt
        Map m = (Map) this.getObjects().get(row);
        PlanejVendasProdItens g = (PlanejVendasProdItens) m.get("item");
        switch (column) {
            case 7:
                // The cast expects the editor to supply a Double for column 7, matching
                // getColumnClass. Writes to any other column are ignored.
                g.setQuantidadePlanVendaMan((Double) aValue);
                break;
        }
    }
}
