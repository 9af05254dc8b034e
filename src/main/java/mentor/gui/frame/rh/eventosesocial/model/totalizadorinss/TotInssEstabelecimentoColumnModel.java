/*
 * Lays out two columns, the establishment company's CNPJ and its name, matching
 * TotInssEstabelecimentoTableModel's indexes 0 and 1.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import mentor.gui.components.table.StandardColumnModel;

public class TotInssEstabelecimentoColumnModel extends StandardColumnModel {

    public TotInssEstabelecimentoColumnModel() {
        addColumn(criaColuna(0, 5, true, "CNPJ"));
        addColumn(criaColuna(1, 30, true, "Estabelecimento"));
    }

}
