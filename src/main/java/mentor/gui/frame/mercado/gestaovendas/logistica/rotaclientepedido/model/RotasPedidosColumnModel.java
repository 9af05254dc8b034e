/*
 * Defines a three-column table summarising routes: the route, how many orders it has and how many
 * of those are marked.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model;

import mentor.gui.components.table.StandardColumnModel;

public class RotasPedidosColumnModel extends StandardColumnModel {

    public RotasPedidosColumnModel() {

        addColumn(criaColuna(0, 25, true, "Rota"));
        addColumn(criaColuna(1, 3, true, "Nr pedidos"));
        addColumn(criaColuna(2, 3, true, "Nr marcados")); 
    }

}
