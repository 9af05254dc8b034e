/*
 * Lays out nine columns for the hours and apportionment of each productive cell: identification,
 * initial hours, a manual flag with the recorded hours, the initial, entered and resulting
 * apportionment, and a flag choosing whether the cell takes part in the apportionment.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class CelProdHorasColumnModel extends StandardColumnModel {

    public CelProdHorasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Celula Produtiva"));
        addColumn(criaColuna(2, 30, true, "Horas Inicial"));
        addColumn(criaColuna(3, 30, true, "Inf. Manual"));
        addColumn(criaColuna(4, 30, true, "Horas Apontadas"));
        addColumn(criaColuna(5, 30, true, "Rateio Inicial"));
        addColumn(criaColuna(6, 30, true, "Rateio Informado"));
        addColumn(criaColuna(7, 30, true, "Rateio"));
        addColumn(criaColuna(8, 30, true, "Ratear celula"));
    }

}
