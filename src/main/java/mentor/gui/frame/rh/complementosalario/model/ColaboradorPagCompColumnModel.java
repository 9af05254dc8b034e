/*
 * Sets up a one-column table header, Colaborador, used alongside the table model that shows each
 * collaborator's name in upper case.
 */
package mentor.gui.frame.rh.complementosalario.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColaboradorPagCompColumnModel extends StandardColumnModel {

    public ColaboradorPagCompColumnModel() {
        addColumn(criaColuna(0, 10, true, "Colaborador"));
    }
}
