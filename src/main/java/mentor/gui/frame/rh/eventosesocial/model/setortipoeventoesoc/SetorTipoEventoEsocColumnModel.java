/*
 * Defines the two display columns, setor identifier and description, whose model indexes 0 and 1
 * match SetorTipoEventoEsocTableModel's columns.
 */
package mentor.gui.frame.rh.eventosesocial.model.setortipoeventoesoc;

import mentor.gui.components.table.StandardColumnModel;

public class SetorTipoEventoEsocColumnModel extends StandardColumnModel {

    public SetorTipoEventoEsocColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id. Setor"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }
}
