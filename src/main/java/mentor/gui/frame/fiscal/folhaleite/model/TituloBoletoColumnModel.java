/*
 * Sets up a four-column grid of titles with the person, the title number, the open balance and a
 * column marking whether to generate a boleto.
 */
package mentor.gui.frame.fiscal.folhaleite.model;

import mentor.gui.components.table.StandardColumnModel;

public class TituloBoletoColumnModel extends StandardColumnModel {

    public TituloBoletoColumnModel() {
        addColumn(criaColuna(0, 40, true, "Pessoa"));
        addColumn(criaColuna(1, 20, true, "Nr. Titulo"));
        addColumn(criaColuna(2, 20, true, "Saldo Titulo"));
        addColumn(criaColuna(3, 10, true, "Gerar Boleto"));
    }

}
