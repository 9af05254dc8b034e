/*
 * Defines three columns, code, event and Provento/Desconto, for the read-only list of
 * ItemComplementoSalarioEvento rows.
 */
package mentor.gui.frame.rh.complementosalario.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemEventoComplementoColumnModel extends StandardColumnModel {

    public ItemEventoComplementoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Codigo"));
        addColumn(criaColuna(1, 20, true, "Evento"));
        addColumn(criaColuna(2, 20, true, "Provento/Desconto"));
    }

}
