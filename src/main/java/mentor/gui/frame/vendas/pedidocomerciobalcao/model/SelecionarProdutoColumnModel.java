/*
 * Three unlabelled columns of width 20 over model indexes 0 to 2.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class SelecionarProdutoColumnModel extends StandardColumnModel {

    public SelecionarProdutoColumnModel() {
        addColumn(criaColuna(0, 20, true, ""));
        addColumn(criaColuna(1, 20, true, ""));
        addColumn(criaColuna(2, 20, true, ""));
    }
}
