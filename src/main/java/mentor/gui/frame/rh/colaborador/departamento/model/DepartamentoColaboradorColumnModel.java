/*
 * Defines a two-column table layout: an identifier column at model index 0 and a company column at
 * index 1.
 */
package mentor.gui.frame.rh.colaborador.departamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class DepartamentoColaboradorColumnModel extends StandardColumnModel {

    public DepartamentoColaboradorColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Empresa"));
    }
}
