/*
 * Declares the same three columns as the other observation grid: identifier, observation text and
 * active flag, at indexes 0 to 2, with equal widths.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class ObsObjectFiscoNFCeModeloFiscalColumnModel extends StandardColumnModel {

    public ObsObjectFiscoNFCeModeloFiscalColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id"));
        addColumn(criaColuna(1, 50, true, "Observação"));
        addColumn(criaColuna(2, 15, true, "Ativo"));
    }

}
