/*
 * Sets up a two-column table layout, identifier at model index 0 and name at index 1, each built
 * by criaColuna at width 10.
 */
package mentor.gui.frame.pcp.modelofichatecnica.confmodelofichatecnicaproduto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConfModeloFichaTecnicaProdutoColumnModel extends StandardColumnModel {

    public ItemConfModeloFichaTecnicaProdutoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Mod. Ficha Tec."));
        addColumn(criaColuna(1, 10, true, "Mod. Ficha Tec."));
    }

}
