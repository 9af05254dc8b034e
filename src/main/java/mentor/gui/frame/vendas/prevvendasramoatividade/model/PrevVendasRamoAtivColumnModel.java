/*
 * Sets up three columns for activity-segment forecast rows: segment name, percentage, and forecast
 * quantity, at model indexes 0 to 2.
 */
package mentor.gui.frame.vendas.prevvendasramoatividade.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevVendasRamoAtivColumnModel extends StandardColumnModel {

    public PrevVendasRamoAtivColumnModel() {
        addColumn(criaColuna(0, 15, true, "Segmento"));
        addColumn(criaColuna(1, 10, true, "Porcentagem (%)"));
        addColumn(criaColuna(2, 10, true, "Qtde Prevista"));
    }

}
