/*
 * Declares, with their header texts, the eight columns of the packaging-label grid, indexed 0–7 to
 * match the cases read by TempEtiqItemEmbProdutoTableModel.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class TempEtiqItemEmbProdutoColumnModel extends StandardColumnModel {

    public TempEtiqItemEmbProdutoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Produto"));
        addColumn(criaColuna(1, 20, true, "Cod. Aux"));
        addColumn(criaColuna(2, 20, true, "Produto"));
        addColumn(criaColuna(3, 20, true, "Grade"));
        addColumn(criaColuna(4, 40, true, "Embalagem"));
        addColumn(criaColuna(5, 20, true, "Qtde. Embalagem"));
        addColumn(criaColuna(6, 20, true, "Qtde. Etiqutas"));
        addColumn(criaColuna(7, 20, true, "Qtde. Produtos"));
    }


}
