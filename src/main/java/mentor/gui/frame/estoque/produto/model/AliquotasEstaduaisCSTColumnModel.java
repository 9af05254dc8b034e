/*
 * Lays out three columns for state CST rates: CST and description at model indexes 0 and 1, and an
 * end date at index 2, the only one created with the boolean flag set to true.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class AliquotasEstaduaisCSTColumnModel extends StandardColumnModel {

    public AliquotasEstaduaisCSTColumnModel() {
        addColumn(criaColuna(0, 10, false, "CST"));
        addColumn(criaColuna(1, 20, false, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Data Final"));
    }

}
