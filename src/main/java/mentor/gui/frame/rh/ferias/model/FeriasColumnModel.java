/*
 * Lays out four columns for a vacation list: registration number, collaborator name, 13th-salary
 * advance and start date of enjoyment, bound to model indices 0 to 3.
 */
package mentor.gui.frame.rh.ferias.model;

import mentor.gui.components.table.StandardColumnModel;

public class FeriasColumnModel extends StandardColumnModel {

    public FeriasColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nr Registro"));
        addColumn(criaColuna(1, 80, true, "Nome Colaborador"));
        addColumn(criaColuna(2, 50, true, "Adiantamento 13°"));
        addColumn(criaColuna(3, 55, true, "Dt Inicio Gozo"));
    }

}
