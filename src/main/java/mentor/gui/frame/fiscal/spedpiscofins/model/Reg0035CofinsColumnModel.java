/*
 * Declares a three-column table layout for SCP entries, headed CNPJ SCP, Descrição SCP and
 * Informaçoes Complementares, built through the inherited criaColuna helper.
 */
package mentor.gui.frame.fiscal.spedpiscofins.model;

import mentor.gui.components.table.StandardColumnModel;

public class Reg0035CofinsColumnModel extends StandardColumnModel {

    public Reg0035CofinsColumnModel() {
        addColumn(criaColuna(0, 10, true, "CNPJ SCP"));
        addColumn(criaColuna(1, 30, true, "Descrição SCP"));
        addColumn(criaColuna(2, 30, true, "Informaçoes Complementares"));
    }

}
