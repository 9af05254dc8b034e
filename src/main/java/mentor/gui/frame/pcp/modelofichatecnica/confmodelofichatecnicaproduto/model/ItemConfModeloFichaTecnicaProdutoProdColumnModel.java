/*
 * Lays out four product columns in model-index order 0 to 3 (identifier, auxiliary code, name,
 * unit of measure), so a feeding table model must return values in that order.
 */
package mentor.gui.frame.pcp.modelofichatecnica.confmodelofichatecnicaproduto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConfModeloFichaTecnicaProdutoProdColumnModel extends StandardColumnModel {

    public ItemConfModeloFichaTecnicaProdutoProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cod. Aux"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Unidade Medida"));
    }

}
