/*
 * Sets up three columns (collaborator id, collaborator and CPF/CNPJ) at model indexes 0 to 2,
 * which match the values of the collaborator table model.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColabEvtOSProdLinhaProdColumnModel extends StandardColumnModel {

    public ColabEvtOSProdLinhaProdColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id Colaborador"));
        addColumn(criaColuna(1, 10, true, "Colaborador"));
        addColumn(criaColuna(2, 10, true, "CPF/CNPJ"));        
    }
}
