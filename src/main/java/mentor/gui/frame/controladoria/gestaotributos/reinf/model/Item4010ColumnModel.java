/*
 * Declares four view columns, model indexes 0 to 3, in the order Item4010TableModel returns them:
 * person id, name, CNPJ and company.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import mentor.gui.components.table.StandardColumnModel;

public class Item4010ColumnModel extends StandardColumnModel {

    public Item4010ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 30, true, "Nome"));
        addColumn(criaColuna(2, 10, true, "CNPJ"));
        addColumn(criaColuna(3, 30, true, "Empresa"));
    }

}
