/*
 * Lays out four equally narrow columns, model indices 0 to 3, for rows showing a communiqué's
 * identifier, issue date, entry or exit date and accounting batch.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoComProdColumnModel extends StandardColumnModel {

    public IntegrandoComProdColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id Comunicado"));
        addColumn(criaColuna(1, 10, true, "Data Emissão"));
        addColumn(criaColuna(2, 10, true, "Data Entrada/Saida"));
        addColumn(criaColuna(3, 10, true, "Lote Contabil"));

    }
}
