/*
 * Defines the ten-column layout for planned production items; the titles match, position by
 * position, the values ItemPlanejProdLinProdTableModel returns, from product id and codes through
 * stock, reorder point, order and entered quantities, the manual-entry flag and the production
 * quantity.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPlanejProdLinProdColumnModel extends StandardColumnModel {

    public ItemPlanejProdLinProdColumnModel() {
        // One ContatoDoubleTextField instance is shared by all five numeric columns; the text
        // columns and the flag column are created without it.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        addColumn(criaColuna(0, 5, true, "Id. Produto"));
        addColumn(criaColuna(1, 5, true, "Cód. Aux. Prod"));
        addColumn(criaColuna(2, 20, true, "Produto - Grade"));
        addColumn(criaColuna(3, 5, true, "Un"));
        addColumn(criaColuna(4, 10, true, "Estoque", c));
        addColumn(criaColuna(5, 10, true, "Pto Estoque", c));
        addColumn(criaColuna(6, 10, true, "Qtd. Pedidos", c));
        addColumn(criaColuna(7, 10, true, "Qtd. Inf.", c));
        addColumn(criaColuna(8, 10, true, "Inf."));
        addColumn(criaColuna(9, 10, true, "Qtd. Produção", c));

    }

}
