/*
 * Registers two table columns through criaColuna, indexes 0 and 1, headed Identificador and
 * Descrição, for the contact-request origin group table.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoprocedenciasolicitacaocontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoProSolContRelColumnModel extends StandardColumnModel {


    public GrupoProSolContRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));

    }
}
