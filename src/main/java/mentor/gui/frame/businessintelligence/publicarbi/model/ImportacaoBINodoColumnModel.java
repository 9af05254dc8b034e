/*
 * Sets up two table columns, model indexes 0 and 1, labelled for an identifier and a node.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImportacaoBINodoColumnModel extends StandardColumnModel {

    public ImportacaoBINodoColumnModel() {

        addColumn(criaColuna(0, 55, true, "Identificador"));
        addColumn(criaColuna(1, 55, true, "Nodo"));

    }

}
