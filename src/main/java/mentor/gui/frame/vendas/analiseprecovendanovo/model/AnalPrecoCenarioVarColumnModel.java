/*
 * Lays out the five columns of the scenario-variable table, with model indices 0 to 4 matching
 * AnalPrecoCenarioVarTableModel: identifier, description, value, manual-entry flag and type.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class AnalPrecoCenarioVarColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(AnalPrecoCenarioVarColumnModel.class);

    public AnalPrecoCenarioVarColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        addColumn(criaColuna(3, 10, true, "Informar Manualmente"));
        addColumn(criaColuna(4, 20, true, "Tipo"));
    }

}
