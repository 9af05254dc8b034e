/*
 * Lays out five columns for rows with an identifier, opening and closing dates, a user and a
 * checking user. The first two columns are 25 wide and the others 20.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocontrolecaixanfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegNFCeContCaixaColumnModel extends StandardColumnModel {

    public IntegNFCeContCaixaColumnModel() {

        addColumn(criaColuna(0, 25, true, "Identificador"));
        addColumn(criaColuna(1, 25, true, "Data Abertura"));
        addColumn(criaColuna(2, 20, true, "Data Encerramento"));
        addColumn(criaColuna(3, 20, true, "Usuário"));
        addColumn(criaColuna(4, 20, true, "Usuário Conferência"));
    }

}
