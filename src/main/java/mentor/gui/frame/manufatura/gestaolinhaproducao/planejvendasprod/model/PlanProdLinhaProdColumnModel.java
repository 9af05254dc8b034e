/*
 * Three-column layout (identifier, planning period, simulation flag) for
 * PlanProdLinhaProdTableModel.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class PlanProdLinhaProdColumnModel extends StandardColumnModel {
    protected static final TLogger logger = TLogger.get(PlanProdLinhaProdColumnModel.class);

    public PlanProdLinhaProdColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 5, true, "Planejamento"));
        addColumn(criaColuna(2, 5, true, "Simulação"));
    }
}
