/*
 * Declares the three columns of the dependents table: name, birth date and relationship.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class DependenteColumnModel extends StandardColumnModel {

    public DependenteColumnModel() {
        addColumn(criaColuna(0, 50, true, "Nome"));
        addColumn(criaColuna(1, 10, true, "Data de Nascimento"));
        addColumn(criaColuna(2, 20, true, "Parentesco"));
    }
}
