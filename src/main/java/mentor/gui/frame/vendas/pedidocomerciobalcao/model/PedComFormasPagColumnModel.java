/*
 * Three columns for the order's payment methods: "Forma Pagamento", "Parcelas" and "Valor", at
 * model indices 0 to 2.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedComFormasPagColumnModel extends StandardColumnModel {

    public PedComFormasPagColumnModel() {
        addColumn(criaColuna(0, 70, true, "Forma Pagamento"));
        addColumn(criaColuna(1, 10, true, "Parcelas"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }

}
