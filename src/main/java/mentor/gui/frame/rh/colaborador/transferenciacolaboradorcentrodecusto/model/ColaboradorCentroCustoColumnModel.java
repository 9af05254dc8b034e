/*
 * Defines the two table columns, "Periodo" at index 0 and "Centro de Custo" at index 1, matching
 * the indexes ColaboradorCentroCustoTableModel fills.
 */
package mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColaboradorCentroCustoColumnModel extends StandardColumnModel {

    public ColaboradorCentroCustoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Periodo"));
        addColumn(criaColuna(1, 50, true, "Centro de Custo"));

    }
}
