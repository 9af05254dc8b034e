/*
 * Sets up the same identifier and name layout as EspecieCominicadoColumnModel, with widths 20 and
 * 200, for another list.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubEspecieCominicadoColumnModel extends StandardColumnModel {

    public SubEspecieCominicadoColumnModel() {

        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 200, true, "Nome"));
    }
}
