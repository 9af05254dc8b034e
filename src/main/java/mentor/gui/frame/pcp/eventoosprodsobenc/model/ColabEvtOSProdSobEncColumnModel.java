/*
 * Defines the three column headers of the collaborator grid, at indexes 0 to 2, in the order
 * ColabEvtOsProdSobEncTableModel reads them.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColabEvtOSProdSobEncColumnModel extends StandardColumnModel {

    public ColabEvtOSProdSobEncColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id Colaborador"));
        addColumn(criaColuna(1, 10, true, "Colaborador"));
        addColumn(criaColuna(2, 10, true, "CPF/CNPJ"));
    }

}
