/*
 * Declares the two columns, titled Registro and Colaborador, of a collaborator selection table.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

import mentor.gui.components.table.StandardColumnModel;

public class SelecionarColaboradorColumnModel extends StandardColumnModel {

    public SelecionarColaboradorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Registro"));
        addColumn(criaColuna(1, 10, true, "Colaborador"));
    }
}
