/*
 * Builds a two-column table layout showing the identifier and the subspecies of each entry in the
 * cost analysis.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class AnaliseCustoSubColumnModel extends StandardColumnModel {
    public AnaliseCustoSubColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Subespécie"));
    }
}
