/*
 * Defines the five supplier columns, indexes 0 to 4, in the same order as the getters and setters
 * in FornecedoresTableModel.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class FornecedoresColumnModel extends StandardColumnModel {

    public FornecedoresColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nome"));
        addColumn(criaColuna(1, 10, true, "Telefone"));
        addColumn(criaColuna(2, 30, true, "Endereço"));
        addColumn(criaColuna(3, 5, true, "UF"));
        addColumn(criaColuna(4, 60, true, "Observação"));
    }

}
