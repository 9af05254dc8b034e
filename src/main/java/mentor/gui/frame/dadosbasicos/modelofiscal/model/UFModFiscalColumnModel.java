/*
 * Sets the three columns of the UF table (id, UF and active flag), each built with false as
 * criaColuna's third argument.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class UFModFiscalColumnModel extends StandardColumnModel {

    public UFModFiscalColumnModel() {
        addColumn(criaColuna(0, 15, false, "Id."));
        addColumn(criaColuna(1, 100, false, "UF"));
        addColumn(criaColuna(2, 20, false, "Ativo"));
    }
}
