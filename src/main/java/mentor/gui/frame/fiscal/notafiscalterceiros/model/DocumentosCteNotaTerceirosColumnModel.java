/*
 * Declares one column, at model index 0, headed as the NFe key of a CTe, for the CTe document
 * table.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import mentor.gui.components.table.StandardColumnModel;

public class DocumentosCteNotaTerceirosColumnModel extends StandardColumnModel {

    public DocumentosCteNotaTerceirosColumnModel() {
        addColumn(criaColuna(0, 100, true, "Chave NFe do CTe"));
    }

}
