/*
 * Defines a three-column layout for the packaging lines of an order item: packaging, units per
 * package and number of packages, at widths 70, 20 and 20.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoEmbalagemProdutoColumnModel  extends StandardColumnModel{
    
    public ItemPedidoEmbalagemProdutoColumnModel() {
        addColumn(criaColuna(0, 70, true, "Embalagem"));
        addColumn(criaColuna(1, 20, true, "Qtde por Embalagem"));
        addColumn(criaColuna(2, 20, true, "Nr. Embalagens"));
    }
    
}
