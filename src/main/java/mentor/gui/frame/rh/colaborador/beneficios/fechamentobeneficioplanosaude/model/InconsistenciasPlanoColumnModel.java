/*
 * Declares one column, at model index 0, for a table that lists inconsistency text.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficioplanosaude.model;

import mentor.gui.components.table.StandardColumnModel;

public class InconsistenciasPlanoColumnModel extends StandardColumnModel {

    public InconsistenciasPlanoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Inconsistencia"));
    }
}
