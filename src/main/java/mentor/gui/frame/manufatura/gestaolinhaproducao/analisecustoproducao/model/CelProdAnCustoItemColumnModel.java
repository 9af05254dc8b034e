/*
 * Lays out four columns for an item of a productive cell cost analysis: identifier, description,
 * and the initial value beside the current value.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class CelProdAnCustoItemColumnModel extends StandardColumnModel {
    public CelProdAnCustoItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(criaColuna(2, 30, true, "Valor Inicial"));
        addColumn(criaColuna(3, 30, true, "Valor"));
    }
}
