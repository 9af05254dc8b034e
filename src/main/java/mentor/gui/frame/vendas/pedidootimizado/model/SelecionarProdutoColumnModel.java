/*
 * Lays out three columns for model indices 0 to 2, each passed 20 and each with an empty header.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class SelecionarProdutoColumnModel extends StandardColumnModel {

    public SelecionarProdutoColumnModel() {
        
        addColumn(criaColuna(0, 20, true, ""));
        addColumn(criaColuna(1, 20, true, ""));
        addColumn(criaColuna(2, 20, true, ""));
        
    }
    
}
