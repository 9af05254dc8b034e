/*
 * Declares a two-column header with the collaborator's registration and name, added through
 * criaColuna with indexes 0 and 1.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.model;

import mentor.gui.components.table.StandardColumnModel;

public class PagamentoEfetuadoAddDecColumnModel extends StandardColumnModel {

    public PagamentoEfetuadoAddDecColumnModel() {
        addColumn(criaColuna(0, 13, true, "Registro"));
        addColumn(criaColuna(1, 65, true, "Colaborador"));
    }
}
