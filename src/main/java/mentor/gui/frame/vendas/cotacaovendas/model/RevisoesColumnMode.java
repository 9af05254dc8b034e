/*
 * Column model for a six-column revisions table that maps model columns 0 to 5, in order, to
 * quotation id, revision number, Desistência, issue date, scheduled date and order number.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import mentor.gui.components.table.StandardColumnModel;

public class RevisoesColumnMode extends StandardColumnModel {

    public RevisoesColumnMode() {
        addColumn(criaColuna(0, 30, true, "Id. Cotação"));
        addColumn(criaColuna(1, 70, true, "Num. Revisão"));
        addColumn(criaColuna(2, 70, true, "Desistência"));
        addColumn(criaColuna(3, 70, true, "Data Emissão"));
        addColumn(criaColuna(4, 70, true, "Data Programada"));
        addColumn(criaColuna(5, 70, true, "Num. Pedido"));
    }
}
