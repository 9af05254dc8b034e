/*
 * Defines the two columns of the integration grid, Nr Registro and Nome Colaborador, at the
 * indexes IntegracaoPontoTableModel reads.
 */
package mentor.gui.frame.rh.cartaoponto.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegracaoPontoColumnModel extends StandardColumnModel {

    public IntegracaoPontoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nr Registro"));
        addColumn(criaColuna(1, 80, true, "Nome Colaborador"));
    }

}
