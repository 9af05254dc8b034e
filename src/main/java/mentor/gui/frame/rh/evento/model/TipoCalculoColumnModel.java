/*
 * Declares the single 'Tipo de Cálculo' column, matching column 0 of TipoCalculoTableModel.
 */
package mentor.gui.frame.rh.evento.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoCalculoColumnModel extends StandardColumnModel {

    public TipoCalculoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Tipo de Cálculo"));
    }

}
