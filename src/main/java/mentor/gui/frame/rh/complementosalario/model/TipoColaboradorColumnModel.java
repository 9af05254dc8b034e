/*
 * Defines a single column, Tipo de Colaborador, for the table listing
 * CalculoComplementoTipoColaborador rows.
 */
package mentor.gui.frame.rh.complementosalario.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoColaboradorColumnModel extends StandardColumnModel {

    public TipoColaboradorColumnModel() {
        addColumn(criaColuna(0, 30, true, "Tipo de Colaborador"));
    }

}
