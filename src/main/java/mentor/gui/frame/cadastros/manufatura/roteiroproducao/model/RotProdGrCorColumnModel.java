/*
 * Declares four column headers for a production route's products by color grid: product id,
 * auxiliary code, product name and color grid.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class RotProdGrCorColumnModel extends StandardColumnModel {

    public RotProdGrCorColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Código Auxiliar"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Grade Cor"));
    }
}
