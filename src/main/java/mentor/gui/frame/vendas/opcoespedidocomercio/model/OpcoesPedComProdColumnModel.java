/*
 * Defines three columns for product rows: identifier, auxiliary code and product, at column
 * indices 0 to 2 of the table model.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesPedComProdColumnModel extends StandardColumnModel {

    public OpcoesPedComProdColumnModel() {
        this.addColumn(criaColuna(0, 10, true, "Identificador"));
        this.addColumn(criaColuna(1, 80, true, "Cód Auxiliar"));
        this.addColumn(criaColuna(2, 80, true, "Produto"));

    }
}
