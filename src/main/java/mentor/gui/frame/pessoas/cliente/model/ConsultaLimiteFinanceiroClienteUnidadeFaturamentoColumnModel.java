/*
 * Defines four columns, indexes 0 to 3, listing state registration, name, trade name and address,
 * with headers padded by spaces.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaLimiteFinanceiroClienteUnidadeFaturamentoColumnModel extends StandardColumnModel {

    public ConsultaLimiteFinanceiroClienteUnidadeFaturamentoColumnModel() {
        addColumn(criaColuna(0, 15, true, " Inscrição Estadual "));
        addColumn(criaColuna(1, 50, true, " Nome "));
        addColumn(criaColuna(2, 50, true, " Nome Fantasia "));
        addColumn(criaColuna(3, 50, true, " Endereço "));
    }

}
