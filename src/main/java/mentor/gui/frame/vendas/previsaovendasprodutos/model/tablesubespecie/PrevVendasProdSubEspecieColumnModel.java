/*
 * Defines the six column headers of the sales-forecast sub-species table, Identificador through
 * Valor Total, with indices 0 to 5 matching the ones PrevVendasProdSubEspecieTableModel reads and
 * writes.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.model.tablesubespecie;

import mentor.gui.components.table.StandardColumnModel;

public class PrevVendasProdSubEspecieColumnModel extends StandardColumnModel {

    public PrevVendasProdSubEspecieColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 30, true, "Espécie"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Valor Unitário"));
        addColumn(criaColuna(5, 10, true, "Valor Total"));
    }
}
