/*
 * Declares four columns, Identificador, Nome, Nome Fantasia and CPF, mapped to model indexes 0
 * through 3 in that order.
 */
package mentor.gui.frame.estoque.paramcentroestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class UsuParamCentroEstColumnModel extends StandardColumnModel {

    public UsuParamCentroEstColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Nome"));
        addColumn(criaColuna(2, 40, true, "Nome Fantasia"));
        addColumn(criaColuna(3, 40, true, "CPF"));

    }

}
