/*
 * Sets up a two-column header for identifier and name lists, with the name column ten times as
 * wide as the identifier column.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class EspecieCominicadoColumnModel extends StandardColumnModel {

    public EspecieCominicadoColumnModel() {

        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 200, true, "Nome"));
    }
}
