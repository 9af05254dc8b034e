/*
 * Builds the headers for the order table whose cells come from
 * RelacionamentoPessoaPedidoTableModel. The first argument of each criaColuna call matches the
 * column number read there, for example 8 for the client's order number. Columns 8 and 11 are
 * added only when the caller asks for them.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelacionamentoPessoaPedidoColumnModel extends StandardColumnModel {

    /**
     * By default the client's order number is shown and the client column is hidden.
     */
    public RelacionamentoPessoaPedidoColumnModel() {
        this(true, false);
    }

    public RelacionamentoPessoaPedidoColumnModel(boolean exibirNrPedidoCliente, boolean exibirCliente) {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Código Pedido"));
        addColumn(criaColuna(2, 30, true, "Situação Pedido"));
        addColumn(criaColuna(3, 30, true, "Cond. Pagamento"));
        addColumn(criaColuna(4, 30, true, "Data Emissão"));
        addColumn(criaColuna(5, 30, true, "Data Previsão de Faturamento"));
        addColumn(criaColuna(6, 30, true, "Data Previsão de Saída"));
        addColumn(criaColuna(7, 30, true, "Vr. do Pedido"));
        // Leaving out column 8 does not renumber the later columns: 9, 10 and 11 keep their own
        // model indexes.
        if (exibirNrPedidoCliente) {
            addColumn(criaColuna(8, 30, true, "Nº. do Pedido do Cliente"));
        }
        addColumn(criaColuna(9, 30, true, "Nr. Nota"));
        addColumn(criaColuna(10, 30, true, "Data Fat."));
        if (exibirCliente) {
            addColumn(criaColuna(11, 30, true, "Cliente"));
        }

    }
}
