/*
 * Column layout for a label grid showing identifier, auxiliary code, product name and label
 * quantity, at model indexes 0 to 3.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoTabBaseEtqColumnModel extends StandardColumnModel {

    public ProdutoTabBaseEtqColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Qtd. Etiquetas"));
    }
}
