/*
 * Registers five headers at model indexes 0 to 4, from Identificador to Ins. Est., so the table
 * model used with it must return its values in that order.
 */
package mentor.gui.frame.marketing.propostacomercial.model;

import mentor.gui.components.table.StandardColumnModel;

public class PropComercialPesIndicantesColumnModel extends StandardColumnModel {

    public PropComercialPesIndicantesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Nome"));
        addColumn(criaColuna(2, 20, true, "Nome Fantasia"));
        addColumn(criaColuna(3, 10, true, "CNPJ"));
        addColumn(criaColuna(4, 10, true, "Ins. Est."));        

    }
   
   
}
