/*
 * Lays out three columns for settled vacations: registration, collaborator and one-third value,
 * bound to model indices 0 to 2.
 */
package mentor.gui.frame.rh.ferias.model;

import mentor.gui.components.table.StandardColumnModel;

public class FeriasQuitadasColumnModel extends StandardColumnModel {

    public FeriasQuitadasColumnModel(){
        addColumn(criaColuna(0, 18, true, "Registro"));
        addColumn(criaColuna(1, 18, true, "Colaborador"));
        addColumn(criaColuna(2, 18, true, "Valor Um Terço"));
    }

}
