/*
 * Builds a seven-column layout for a table of scores per model and item, running from the maximum
 * total score through to efficiency.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

public class LeadTimeAvalColumnModel extends StandardColumnModel {

    public LeadTimeAvalColumnModel() {
        // The first argument of criaColuna is the table-model column index, so these columns map
        // to indexes 0 to 6 in order.
        addColumn(criaColuna(0, 50, true, "Modelo"));
        addColumn(criaColuna(1, 50, true, "Item"));
        addColumn(criaColuna(2, 10, true, "Nota Máxima total"));
        addColumn(criaColuna(3, 10, true, "Nota Máxima Alcançada"));
        addColumn(criaColuna(4, 10, true, "Nota Média"));
        addColumn(criaColuna(5, 10, true, "Nr Interações"));
        addColumn(criaColuna(6, 10, true, "Eficiência"));
    }

}
