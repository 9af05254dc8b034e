/*
 * Builds ten columns, indexed 0 to 9, for quotations: identifier, delivery term, quotation status,
 * payment condition, issue, scheduled and validity dates, quotation value, the client's order
 * number and the order. The three date columns use plain criaColuna here, not a date-time editor.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelacionamentoPessoaCotVendasColumnModel extends StandardColumnModel {

    public RelacionamentoPessoaCotVendasColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Prazo Entrega"));
        addColumn(criaColuna(2, 30, true, "Situação Cotação"));
        addColumn(criaColuna(3, 30, true, "Cond. Pagamento"));
        addColumn(criaColuna(4, 30, true, "Data Emissão"));
        addColumn(criaColuna(5, 30, true, "Data programada"));
        addColumn(criaColuna(6, 30, true, "Data de Validade"));
        addColumn(criaColuna(7, 30, true, "Vr. da cotação"));
        addColumn(criaColuna(8, 30, true, "Nº. do pedido do cliente"));
        addColumn(criaColuna(9, 30, true, "Pedido"));

    }
}
