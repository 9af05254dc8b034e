/*
 * Declares a two-column table layout for sanitation items, showing only the collaborator and the
 * released flag, with column indices 0 and 1.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemSaneamentoDadosColaboradorColumnModel extends StandardColumnModel {

    public ItemSaneamentoDadosColaboradorColumnModel() {
        addColumn(criaColuna(0, 15, true, "Colaborador"));
        addColumn(criaColuna(1, 4, true, "Liberado"));
    }

}
