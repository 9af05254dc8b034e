/*
 * Lays out two columns, revenue code and amount, for contributions owed to other entities,
 * matching TotInssOutrasEntidadesTableModel's indexes.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import mentor.gui.components.table.StandardColumnModel;

public class TotInssOutrasEntidadesColumnModel extends StandardColumnModel {

    public TotInssOutrasEntidadesColumnModel() {
        addColumn(criaColuna(0, 15, true, "Codigo Receita"));
        addColumn(criaColuna(1, 30, true, "Valor"));
    }

}
