/*
 * Defines the two columns, headed Nome and Telefones, whose indexes 0 and 1 match those the table
 * model reads.
 */
package mentor.gui.frame.rh.recrutamentoselecao.buscacurriculo.model;

import mentor.gui.components.table.StandardColumnModel;

public class BuscaCurriculoColumnModel extends StandardColumnModel {

    public BuscaCurriculoColumnModel() {

        addColumn(criaColuna(0, 20, true, "Nome"));
        addColumn(criaColuna(1, 20, true, "Telefones"));
    }
}
