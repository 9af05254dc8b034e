/*
 * Declares the three columns of the similar-products grid, matching indexes 0 to 2 of
 * ProdutosSimilaresTableModel.getValueAt.
 */
package mentor.personalizacao.coosuiponte.consultaprecoestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutosSimilaresColumnModel extends StandardColumnModel {

    public ProdutosSimilaresColumnModel(){
        addColumn(criaColuna(0, 30, false, "Produto"));
        addColumn(criaColuna(1, 4, false, "Vr Liquido"));
        addColumn(criaColuna(2, 4, false, "Saldo Estoque"));

    }

}
