/*
 * Sets the three columns of the NCM table (code, NCM and active flag), each built with false as
 * criaColuna's third argument.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class NCMModFiscalColumnModel extends StandardColumnModel {

    public NCMModFiscalColumnModel() {
        addColumn(criaColuna(0, 15, false, "Código"));
        addColumn(criaColuna(1, 100, false, "NCM"));
        addColumn(criaColuna(2, 20, false, "Ativo"));
    }
}
