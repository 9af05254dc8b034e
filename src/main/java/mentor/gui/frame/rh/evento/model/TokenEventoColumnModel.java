/*
 * Declares two columns, the token key and its value, indexed to match TokenEventoTableModel.
 */
package mentor.gui.frame.rh.evento.model;

import mentor.gui.components.table.StandardColumnModel;

public class TokenEventoColumnModel extends StandardColumnModel {

    public TokenEventoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Token"));
        addColumn(criaColuna(1, 10, true, "Valor"));
    }

}
