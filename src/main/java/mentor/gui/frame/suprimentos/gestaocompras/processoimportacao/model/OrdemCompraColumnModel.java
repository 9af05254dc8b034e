/*
 * Declares the four columns of the purchase order table, in index order 0 to 3: identifier, issue
 * date, supplier and total value.
 */
package mentor.gui.frame.suprimentos.gestaocompras.processoimportacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class OrdemCompraColumnModel extends StandardColumnModel {

    public OrdemCompraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data Emissão"));
        addColumn(criaColuna(2, 50, true, "Fornecedor"));
        addColumn(criaColuna(3, 15, true, "Valor Total"));
    }
}
