/*
 * Sets up three columns (identifier, product and unit of measure), bound to model indexes 0 to 2
 * and created with the editable flag false.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoGradeNFeColumnModel extends StandardColumnModel {
    
    public ProdutoGradeNFeColumnModel(){
        addColumn(criaColuna(0, 50, false, "Identificador"));
        addColumn(criaColuna(1, 120, false,"Produto"));
        addColumn(criaColuna(2, 30, false, "Unidade de Medida"));
    }

}
