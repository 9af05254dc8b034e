/*
 * Sets up three table columns, model indexes 0 to 2, labelled for an id, a CNPJ base and a
 * description, in that order.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImportacaoBIClienteColumnModel extends StandardColumnModel {

    public ImportacaoBIClienteColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 20, true, "Base CNPJ"));
        addColumn(criaColuna(2, 10, true, "Descricao"));

    }
}
