/*
 * Builds six table columns, indexed 0 to 5, for the simple cash-flow grid: the date, informed paid
 * and received amounts, payment and receipt totals, and one balance.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import mentor.gui.components.table.StandardColumnModel;

public class FluxoCaixaSimplesColumnModel extends StandardColumnModel {

    public FluxoCaixaSimplesColumnModel() {        
        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 10, true, "Vlr pgt informado"));
        addColumn(criaColuna(2, 10, true, "Vlr rcb informado"));
        addColumn(criaColuna(3, 10, true, "Total Pagamento"));
        addColumn(criaColuna(4, 10, true, "Total Recebimento"));
        addColumn(criaColuna(5, 10, true, "Saldo"));
    }
}
