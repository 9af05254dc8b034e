/*
 * Defines five columns headed Identificador, Nome, Nome Fantasia, CNPJ and Ins. Est., each built
 * by criaColuna and added in that order.
 */
package mentor.gui.frame.marketing.prospeccaopessoas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProspClientesPesIndicantesColumnModel
        extends StandardColumnModel {

    public ProspClientesPesIndicantesColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Nome"));
        addColumn(criaColuna(2, 20, true, "Nome Fantasia"));
        addColumn(criaColuna(3, 10, true, "CNPJ"));
        addColumn(criaColuna(4, 10, true, "Ins. Est."));
    }
}
