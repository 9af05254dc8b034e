/*
 * Defines a single-column table layout, at index 0, headed "Tipo Característica".
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoCaractProdColumnModel extends StandardColumnModel {

    public GrupoCaractProdColumnModel() {

        addColumn(criaColuna(0, 15, true, "Tipo Característica"));

    }
}
