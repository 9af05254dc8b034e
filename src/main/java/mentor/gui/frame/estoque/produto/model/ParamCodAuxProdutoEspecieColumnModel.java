/*
 * Lays out three species columns for auxiliary code parameters: species identifier, species and
 * content, at model indexes 0 to 2.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamCodAuxProdutoEspecieColumnModel extends StandardColumnModel {

    public ParamCodAuxProdutoEspecieColumnModel() {

        addColumn(criaColuna(0, 15, true, "Id. Espécie"));
        addColumn(criaColuna(1, 30, true, "Espécie"));
        addColumn(criaColuna(2, 15, true, "Conteúdo"));

    }

}
