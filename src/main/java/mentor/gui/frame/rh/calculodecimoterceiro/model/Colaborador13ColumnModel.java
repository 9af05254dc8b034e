/*
 * Defines the four headers of a collaborator grid in the same order as the code, name, function
 * and payment date columns that ColaboradorTableModel returns.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.model;

import mentor.gui.components.table.StandardColumnModel;

public class Colaborador13ColumnModel extends StandardColumnModel {

    public Colaborador13ColumnModel() {

        addColumn(criaColuna(0, 30, true, "Código"));
        addColumn(criaColuna(1, 30, true, "Colaborador"));
        addColumn(criaColuna(2, 50, true, "Função"));
        addColumn(criaColuna(3, 30, true, "Data de Pagamento"));

    }
}
