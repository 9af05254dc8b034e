/*
 * Lays out nine columns per piece of equipment in a productive cell's cost analysis: identifier,
 * code and name, followed by three pairs of values for depreciation, maintenance and consumption,
 * each pair showing the initial value beside the current one.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class CelProdAnCustoAtivoColumnModel extends StandardColumnModel {
    public CelProdAnCustoAtivoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Equipamento"));
        addColumn(criaColuna(3, 30, true, "Vr. Depr. In."));
        addColumn(criaColuna(4, 30, true, "Vr. Depr."));
        addColumn(criaColuna(5, 30, true, "Vr. Manutenções In."));
        addColumn(criaColuna(6, 30, true, "Vr. Manutenções"));
        addColumn(criaColuna(7, 30, true, "Vr. Cons. In."));
        addColumn(criaColuna(8, 30, true, "Vr. Cons."));
    }
}
