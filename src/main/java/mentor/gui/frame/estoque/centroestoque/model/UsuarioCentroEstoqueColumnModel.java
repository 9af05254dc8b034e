/*
 * Sets up the two titled columns "Id. Grupo" and "Grupo" at indexes 0 and 1.
 */
package mentor.gui.frame.estoque.centroestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class UsuarioCentroEstoqueColumnModel extends StandardColumnModel  {

    public UsuarioCentroEstoqueColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Grupo"));
        addColumn(criaColuna(1, 20, true, "Grupo"));
    }
}
