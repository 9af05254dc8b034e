/*
 * Read-only detail table model over PlanejVendasProdItens items. It exposes capacity, cost, sale
 * and margin values, plus a computed capacity usage percent at index 10. Every column is typed
 * Double, and edits are ignored.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model;

import com.touchcomp.basementor.model.vo.PlanejVendasProdItens;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanVendasProdItensDetTableModel extends StandardTableModel {
    protected static final TLogger logger = TLogger.get(PlanVendasProdItensDetTableModel.class);
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
    
    public PlanVendasProdItensDetTableModel(List objects) {
        super(objects);
    }
    
    /**
     * Every column is reported as Double, including the capacity and percent columns that have no
     * display column.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        return Double.class;
    }
    
    @Override
    public int getColumnCount() {
        return 11;
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows here are PlanejVendasProdItens directly, unlike PlanVendasProdItensTableModel,
        // which wraps each item in a map.
        PlanejVendasProdItens g = (PlanejVendasProdItens) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getCapacidadeProdutivaTotal();
            case 1:
                return g.getCapacidadeProdutivaUtilizada();
            case 2:
                return g.getValorCustoPrMedio();
            case 3:
                return g.getValorCustoUltCusto();
            case 4:
                return g.getValorVendaUnit();
            case 5:
                return g.getValorTotalVenda();
            case 6:
                return g.getValorMargemPrMedio();
            case 7:
                return g.getValorMargemUltCusto();
            case 8:
                return g.getValorDifMargemPrMedio();
            case 9:
                return g.getValorDifMargemTotal();
            case 10:
                // The guard tests used capacity, not total: 50 used of 200 total gives 25.0, and 0
                // used returns 0.0 without dividing.
                return (g.getCapacidadeProdutivaUtilizada().doubleValue() > 0) ? (g.getCapacidadeProdutivaUtilizada().doubleValue() / g.getCapacidadeProdutivaTotal().doubleValue()) * 100 : 0.0;
            default:
                return null;
        }
    }
    
    /**
     * Does nothing, so even a programmatic set leaves the item unchanged; this matches
     * isCellEditable returning false.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }
}
