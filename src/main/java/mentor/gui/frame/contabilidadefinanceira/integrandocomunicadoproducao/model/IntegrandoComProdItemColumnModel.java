/*
 * Lays out two equal-width columns: a date at index 0 and an accounting batch at index 1.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoComProdItemColumnModel extends StandardColumnModel {

    public IntegrandoComProdItemColumnModel() {

        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 10, true, "Lote Contábil"));

    }
}
