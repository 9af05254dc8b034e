/*
 * Lays out three columns for an order's payment forms (payment form, number of instalments and
 * value), passing 70 for the form column and 10 for the others.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedComFormasPagColumnModel extends StandardColumnModel {

    public PedComFormasPagColumnModel() {
        addColumn(criaColuna(0, 70, true, "Forma Pagamento"));
        addColumn(criaColuna(1, 10, true, "Parcelas"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }
    
}
