/*
 * Declares five columns for kit items: identifier, code, product name, normal sale value and
 * prorated sale value. They are bound to the model indexes 0 to 4.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import mentor.gui.components.table.StandardColumnModel;

public class TablPrecoCupomItemKitColumnModel extends StandardColumnModel{

    public TablPrecoCupomItemKitColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, false, "Código"));
        addColumn(criaColuna(2, 50, false, "Produto"));
        addColumn(criaColuna(3, 10, false, "Valor venda normal"));
        addColumn(criaColuna(4, 10, false, "Valor venda rateado"));
    }
}
