/*
 * Defines the four columns, indexes 0 to 3, of a table that lists, per payment form, the total
 * settled value, the received value and the number of titles.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValoresFormasPagamentoColumnModel extends StandardColumnModel {

    public ValoresFormasPagamentoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Forma Pagamento"));
        addColumn(criaColuna(1, 6, true, "Valor Baixa Total"));
        addColumn(criaColuna(2, 6, true, "Valor Recebido"));
        addColumn(criaColuna(3, 6, true, "Quantidade Títulos"));
    }
}
