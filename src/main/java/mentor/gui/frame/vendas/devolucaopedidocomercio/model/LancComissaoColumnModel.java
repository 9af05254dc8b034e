/*
 * Sets up five read-only-flagged columns for commission entries at model indexes 0–4: identifier,
 * entry date, representative, value and debit/credit.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancComissaoColumnModel extends StandardColumnModel{

    public LancComissaoColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 10, false, "Data Lanc."));
        addColumn(criaColuna(2, 50, false, "Representante"));
        addColumn(criaColuna(3, 10, false, "Valor"));
        addColumn(criaColuna(4, 10, false, "Deb/Cred"));
    }
    
}
