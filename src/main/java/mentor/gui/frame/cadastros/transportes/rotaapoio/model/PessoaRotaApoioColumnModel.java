/*
 * Defines two table columns, Pessoas and Tipo de Apoio, at indexes 0 and 1, which the person table
 * model reads.
 */
package mentor.gui.frame.cadastros.transportes.rotaapoio.model;

import mentor.gui.components.table.StandardColumnModel;

public class PessoaRotaApoioColumnModel extends StandardColumnModel {

    public PessoaRotaApoioColumnModel() {
        addColumn(criaColuna(0, 80, true, "Pessoas"));
        addColumn(criaColuna(1, 50, true, "Tipo de Apoio"));
    }
}
