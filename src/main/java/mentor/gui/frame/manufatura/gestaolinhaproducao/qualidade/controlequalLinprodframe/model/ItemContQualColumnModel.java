/*
 * Defines four columns for a service order item table: order id, order code, order number and
 * quantity, with widths of 10 and then 30.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemContQualColumnModel extends StandardColumnModel {

    public ItemContQualColumnModel() {
        super();
        addColumn(criaColuna(0, 10, true, "Id. OS"));
        addColumn(criaColuna(1, 30, true, "Codigo OS"));
        addColumn(criaColuna(2, 30, true, "Nr Ordem"));
        addColumn(criaColuna(3, 30, true, "Quantidade"));
    }
}
