/*
 * Declares four columns that list kits by identifier, code, description and sale value, bound to
 * the model indexes 0 to 3.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import mentor.gui.components.table.StandardColumnModel;

public class TablPrecoCupomKitColumnModel extends StandardColumnModel{

    public TablPrecoCupomKitColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, false, "Código"));
        addColumn(criaColuna(2, 50, false, "Descrição"));
        addColumn(criaColuna(3, 10, false, "Valor venda"));
    }
}
