/*
 * Declares two columns for ItemAltBolTitTableModel: the history item's id and the item itself
 * under Descrição.
 */
package mentor.gui.frame.financeiro.boletotitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemAltBolTitColumnModel extends StandardColumnModel {

    public ItemAltBolTitColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
    }
}
