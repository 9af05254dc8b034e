/*
 * Column model for a two-column table of financial document types, with the identifier at index 0
 * and the type name at index 1.
 */
package mentor.gui.frame.cnabnovo.parametrizacao.model.tipodocfinanceiro;

import mentor.gui.components.table.StandardColumnModel;

public class TipoDocFinanceiroColumnModel extends StandardColumnModel{

    public TipoDocFinanceiroColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 20, true, "Tipo Doc. Financeiro"));
    }

}
