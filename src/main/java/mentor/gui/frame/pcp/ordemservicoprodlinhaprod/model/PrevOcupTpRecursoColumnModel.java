/*
 * Defines the four columns of a per-resource-type occupation table: id, description, resource
 * count and hour count.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevOcupTpRecursoColumnModel extends StandardColumnModel {

    public PrevOcupTpRecursoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Descricao"));
        addColumn(criaColuna(2, 10, true, "Quantidade Recursos"));
        addColumn(criaColuna(3, 10, true, "Quantidade Horas"));
    }
}
