/*
 * Defines the five columns of this stock table, indexes 0 to 4: product id, auxiliary code,
 * product, grade and quantity.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class DepurarEstoqueTerceirosColumnModel extends StandardColumnModel{

    public DepurarEstoqueTerceirosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Cód. Aux"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Grade"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
    }

}
