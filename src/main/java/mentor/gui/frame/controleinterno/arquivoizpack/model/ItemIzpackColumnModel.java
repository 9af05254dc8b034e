package mentor.gui.frame.controleinterno.arquivoizpack.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Column indexes 0 and 1 must match the switch cases in ItemIzpackTableModel.
 */
public class ItemIzpackColumnModel
        extends StandardColumnModel {

    public ItemIzpackColumnModel() {
        addColumn(criaColuna(0, 50, true, "Arquivo"));
        addColumn(criaColuna(1, 10, true, "Caminho relativo"));
    }
}
