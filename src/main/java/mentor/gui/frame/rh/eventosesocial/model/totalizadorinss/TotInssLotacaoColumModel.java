/*
 * Lays out four columns for tax allocation totals: allocation code, allocation name, FPAS and
 * third-party code, matching TotInssLotacaoTableModel's indexes.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import mentor.gui.components.table.StandardColumnModel;

public class TotInssLotacaoColumModel extends StandardColumnModel {

    public TotInssLotacaoColumModel() {
        addColumn(criaColuna(0, 5, true, "Codigo Lotacao"));
        addColumn(criaColuna(1, 30, true, "Lotacao Tributaria"));
        addColumn(criaColuna(2, 30, true, "Fpas"));
        addColumn(criaColuna(3, 30, true, "Codigo Terceiros"));
    }
}
