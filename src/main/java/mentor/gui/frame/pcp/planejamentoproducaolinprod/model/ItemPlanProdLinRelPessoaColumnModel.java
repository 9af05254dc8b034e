/*
 * Defines a two-column table layout showing a relationship's id and its date, added as columns 0
 * and 1.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPlanProdLinRelPessoaColumnModel extends StandardColumnModel {

    public ItemPlanProdLinRelPessoaColumnModel() {
        addColumn(criaColuna(0, 5, true, "ID. Relacionamento"));
        addColumn(criaColuna(1, 5, true, "Data Relacionamento"));

    }

}
