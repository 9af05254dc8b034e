/*
 * Read-only table model over PlanejVendasProdPlanLinProd links. Each column reads through
 * getPlanejProdLinhaProd to show the production line plan's identifier, the description of its
 * production period, and whether it is simulated.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model;

import com.touchcomp.basementor.model.vo.PlanejVendasProdPlanLinProd;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanProdLinhaProdTableModel extends StandardTableModel {
    protected static final TLogger logger = TLogger.get(PlanProdLinhaProdTableModel.class);

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public PlanProdLinhaProdTableModel(List objects) {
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
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PlanejVendasProdPlanLinProd g = (PlanejVendasProdPlanLinProd) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every column dereferences getPlanejProdLinhaProd, so each link must carry a
                // plan.
                return g.getPlanejProdLinhaProd().getIdentificador();
            case 1:
                // The plan must also have a production period, or this chain throws.
                return g.getPlanejProdLinhaProd().getPeriodoProducao().getDescricao();
            case 2:
                // Only a simulation flag equal to 1 reads "Simulado". A null flag, 0 or any other
                // value reads "Real".
                return (g.getPlanejProdLinhaProd().getSimulacao() != null && g.getPlanejProdLinhaProd().getSimulacao().shortValue() == 1) ? "Simulado" : "Real";
            default:
                return null;
        }
    }
}
