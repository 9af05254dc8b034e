/*
 * Builds nine table columns, indexed 0 to 8, for the detailed cash-flow grid: the date, paid and
 * received amounts (provisioned, realized and informed), then the real balance and the balance
 * including provisioned amounts; all columns get the same settings.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import mentor.gui.components.table.StandardColumnModel;

public class FluxoCaixaColumnModel extends StandardColumnModel {

    public FluxoCaixaColumnModel() {        
        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 10, true, "Vlr pgt Provisionado"));
        addColumn(criaColuna(2, 10, true, "Vlr pgt Realizado"));
        addColumn(criaColuna(3, 10, true, "Vlr rcb Provisionado"));
        addColumn(criaColuna(4, 10, true, "Vlr rcb Realizado"));
        addColumn(criaColuna(5, 10, true, "Vlr pgt informado"));
        addColumn(criaColuna(6, 10, true, "Vlr rcb informado"));
        addColumn(criaColuna(7, 10, true, "Saldo Real"));
        addColumn(criaColuna(8, 10, true, "Saldo c/ Provisionado"));
    }
}
