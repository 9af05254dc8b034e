/*
 * Defines the two grid columns, description and value, used to list receipt tokens.
 */
package mentor.gui.frame.configuracoes.recibo.model;

import mentor.gui.components.table.StandardColumnModel;

public class TokenReciboColumnModel extends StandardColumnModel {
    public TokenReciboColumnModel() {
        addColumn(criaColuna(0, 100, true, "Descrição"));
        addColumn(criaColuna(1, 50, true, "Valor"));
    }
}
