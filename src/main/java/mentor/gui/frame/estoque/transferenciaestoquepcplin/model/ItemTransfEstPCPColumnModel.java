/*
 * Defines seven table columns for transfer items, created at indices 0 to 6: an id, then an id,
 * code and description for the source, then the same three for the destination.
 */
package mentor.gui.frame.estoque.transferenciaestoquepcplin.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class ItemTransfEstPCPColumnModel extends StandardColumnModel {

    protected static final TLogger logger = TLogger.get(ItemTransfEstPCPColumnModel.class);

    public ItemTransfEstPCPColumnModel() {
        addColumn(criaColuna(0, 6, true, "Id"));
        addColumn(criaColuna(1, 6, true, "Id Origem"));
        addColumn(criaColuna(2, 15, true, "Código"));
        addColumn(criaColuna(3, 30, true, "Origem"));
        addColumn(criaColuna(4, 6, true, "Id Destino"));
        // This second "Código" belongs to the destination side, while index 2 holds the source
        // code.
        addColumn(criaColuna(5, 15, true, "Código"));
        addColumn(criaColuna(6, 30, true, "Destino"));
    }
}
