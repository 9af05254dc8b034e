/*
 * Builds the five columns of the dangerous-goods table, all 20 wide, with model indexes 0 to 4
 * matching CteOnuTableModel.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteOnuColumnModel extends StandardColumnModel {

    public CteOnuColumnModel() {
        addColumn(criaColuna(0, 20, true, "Onu"));
        addColumn(criaColuna(1, 20, true, "Produto"));
        addColumn(criaColuna(2, 20, true, "Pesquisar"));
        addColumn(criaColuna(3, 20, true, "Qtd. total produto"));
        addColumn(criaColuna(4, 20, true, "Qtd. e tipo de volumes"));
    }
}
