/*
 * Declares the three columns, UF, Porcentagem and Quantidade, that display PrevVendasUfTableModel,
 * each created for model index 0 to 2 with width 10.
 */
package mentor.gui.frame.vendas.prevvendasuf.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of PrevVendasUfTableModel, one per model column index.
 */
public class PrevVendasUfColumnModel extends StandardColumnModel {

    public PrevVendasUfColumnModel() {
        addColumn(criaColuna(0, 10, true, "UF"));
        addColumn(criaColuna(1, 10, true, "Porcentagem"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
    }
}
