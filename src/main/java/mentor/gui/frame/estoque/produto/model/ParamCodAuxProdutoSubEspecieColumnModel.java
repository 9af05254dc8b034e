/*
 * Lays out three subspecies columns for auxiliary code parameters: subspecies identifier,
 * subspecies and content, at model indexes 0 to 2.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamCodAuxProdutoSubEspecieColumnModel extends StandardColumnModel {

    public ParamCodAuxProdutoSubEspecieColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id. SubEspécie"));
        addColumn(criaColuna(1, 30, true, "SubEspécie"));
        addColumn(criaColuna(2, 15, true, "Conteúdo"));
    }

}
