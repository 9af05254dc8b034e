/*
 * Builds three table columns, numbered 0, 1 and 2, headed control number, description and type.
 */
package mentor.gui.frame.businessintelligence.menutransportbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImportacaoBITranspColumnModel extends StandardColumnModel {

    public ImportacaoBITranspColumnModel() {
        addColumn(criaColuna(0, 15, true, "Número Controle"));
        addColumn(criaColuna(1, 35, true, "Descrição"));
        addColumn(criaColuna(2, 25, true, "Tipo"));
    }
}
