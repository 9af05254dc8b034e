/*
 * Sets up three columns for managerial accounts: identifier and code at width 10, and description
 * at width 50.
 */
package mentor.gui.frame.contabilidadegerencial.planocontagerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaGerColumnModel extends StandardColumnModel {

    public PlanoContaGerColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 50, true, "Descrição"));
    }
}
