/*
 * Defines two columns at indices 0 and 1, titled Identificador and Colaborador, in the order a
 * matching table model serves its values.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

public class ManutencaoHorarioTrabalhoColumnModel extends StandardColumnModel {

    public ManutencaoHorarioTrabalhoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 5, true, "Colaborador"));
    }
}
