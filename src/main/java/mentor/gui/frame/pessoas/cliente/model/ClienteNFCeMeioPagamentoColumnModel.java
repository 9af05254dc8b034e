/*
 * Declares three columns, indexes 0 to 2, for a payment-method table: meio de pagamento id,
 * payment type and an active flag.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteNFCeMeioPagamentoColumnModel extends StandardColumnModel {

    public ClienteNFCeMeioPagamentoColumnModel() {
        addColumn(criaColuna(0, 50, true, "Id. Meio Pagamento"));
        addColumn(criaColuna(1, 50, true, "Tipo Pagamento"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }

}
