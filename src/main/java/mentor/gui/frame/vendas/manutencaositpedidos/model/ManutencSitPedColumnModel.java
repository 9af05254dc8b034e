/*
 * Defines the five columns of the order situation maintenance table in the index order
 * ManutencSitPedTableModel reads: order, invoice, expected exit date, situation and released flag.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ManutencSitPedTableModel, one per model column index.
 */
public class ManutencSitPedColumnModel extends StandardColumnModel {

    public ManutencSitPedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pedido"));
        addColumn(criaColuna(1, 10, true, "Id. Nota"));
        addColumn(criaColuna(2, 10, true, "Data Prev. Saída"));
        addColumn(criaColuna(3, 10, true, "Situação Pedido"));
        addColumn(criaColuna(4, 10, true, "Liberado"));
    }
}
