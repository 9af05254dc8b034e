/*
 * Lays out three columns for internal rates: state, state description and rate at model indexes 0
 * to 2, with the flag true only for the rate.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class AliquotasInternasColumnModel extends StandardColumnModel {

    public AliquotasInternasColumnModel() {
        addColumn(criaColuna(0, 10, false, "UF"));
        addColumn(criaColuna(1, 10, false, "Descricao UF"));
        addColumn(criaColuna(2, 10, true, "Alíquota"));
    }

}
