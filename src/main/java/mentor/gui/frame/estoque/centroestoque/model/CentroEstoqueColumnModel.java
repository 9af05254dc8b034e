/*
 * Sets up six titled table columns, indexes 0 to 5: identifier, stock centre, type, partner, and
 * the "Utilizar Requisição" and "Utilizar Com. Produção" flags.
 */
package mentor.gui.frame.estoque.centroestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class CentroEstoqueColumnModel extends StandardColumnModel  {

    public CentroEstoqueColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Centro Estoque"));
        addColumn(criaColuna(2, 20, true, "Tipo"));
        addColumn(criaColuna(3, 20, true, "Parceiro"));
        addColumn(criaColuna(4, 20, true, "Utilizar Requisição"));
        addColumn(criaColuna(5, 20, true, "Utilizar Com. Produção"));
    }
}
