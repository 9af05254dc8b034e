/*
 * Defines the three fixed columns, indexes 0 to 2, of a company table: company id, company name
 * and trade name.
 */
package mentor.gui.frame.nfce.msgcomandosnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class MsgComandoNFCeEmpColumnModel extends StandardColumnModel{

    public MsgComandoNFCeEmpColumnModel() {        
        addColumn(criaColuna(0, 10, true, "Id Empresa"));
        addColumn(criaColuna(1, 10, true, "Empresa"));
        addColumn(criaColuna(2, 10, true, "Nome Fantasia"));        
    }
}
