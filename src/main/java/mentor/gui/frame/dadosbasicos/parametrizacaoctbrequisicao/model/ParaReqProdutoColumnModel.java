/*
 * Lays out three columns for product rows: identifier, auxiliary code and description, added at
 * indexes 0, 1 and 2 in that order.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParaReqProdutoColumnModel extends StandardColumnModel {

    public ParaReqProdutoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 5, true, "Cód.Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Descrição"));
    }

}
