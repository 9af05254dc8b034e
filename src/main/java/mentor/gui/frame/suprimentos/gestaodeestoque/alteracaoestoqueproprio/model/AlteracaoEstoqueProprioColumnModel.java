/*
 * Builds the five-column layout whose captions follow the column order of the matching table
 * model: identifier, auxiliary code, description, color and the stock-movement flag.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueproprio.model;

import mentor.gui.components.table.StandardColumnModel;

public class AlteracaoEstoqueProprioColumnModel extends StandardColumnModel {

    public AlteracaoEstoqueProprioColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód.Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Descrição"));
        addColumn(criaColuna(3, 15, true, "Cor"));
        addColumn(criaColuna(4, 5, true, "Movimenta Estoque"));
    }

}
