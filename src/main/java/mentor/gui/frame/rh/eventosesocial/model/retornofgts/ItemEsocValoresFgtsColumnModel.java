/*
 * Declares the two headers of the FGTS item table, matching the column order of
 * ItemEsocValoresFgtsTableModel.getValueAt.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornofgts;

import mentor.gui.components.table.StandardColumnModel;

public class ItemEsocValoresFgtsColumnModel extends StandardColumnModel {

    public ItemEsocValoresFgtsColumnModel() {
        addColumn(criaColuna(0, 20, true, "Tipo Valor"));
        addColumn(criaColuna(1, 20, true, "Valor Descontado"));
    }
}
