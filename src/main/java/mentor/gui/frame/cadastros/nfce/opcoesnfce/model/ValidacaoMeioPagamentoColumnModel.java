/*
 * Declares two columns for the payment means validation grid: the payment type at index 0 and an
 * active flag at index 1.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValidacaoMeioPagamentoColumnModel extends StandardColumnModel {
    public ValidacaoMeioPagamentoColumnModel() {
        addColumn(criaColuna(0, 50, true, "Tipo de Pagamento"));
        addColumn(criaColuna(1, 10, true, "Ativo"));
    }
}
