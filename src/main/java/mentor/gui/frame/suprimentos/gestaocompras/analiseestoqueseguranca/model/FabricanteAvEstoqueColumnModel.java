/*
 * Column model with three columns, indexes 0 to 2, headed identifier, manufacturer id and
 * manufacturer, each built through the inherited criaColuna helper.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class FabricanteAvEstoqueColumnModel extends StandardColumnModel{
    public FabricanteAvEstoqueColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 10, false, "Id. Fabricante"));
        addColumn(criaColuna(2, 10, false, "Fabricante"));
    }

}
