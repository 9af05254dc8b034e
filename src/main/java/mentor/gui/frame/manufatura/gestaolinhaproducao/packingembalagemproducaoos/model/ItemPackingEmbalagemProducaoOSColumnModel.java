/*
 * Defines the six column headers for the packing-item table, in the same index order as
 * ItemPackingEmbalagemProducaoOSTableModel returns its values.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPackingEmbalagemProducaoOSColumnModel extends StandardColumnModel {
    
    public ItemPackingEmbalagemProducaoOSColumnModel(){
        addColumn(criaColuna(0, 15, true, "Id. Embalagem"));
        addColumn(criaColuna(1, 15, true, "Id. Etiqueta"));
        addColumn(criaColuna(2, 10, true, "Embalagem"));
        addColumn(criaColuna(3, 10, true, "Id. Produto"));
        addColumn(criaColuna(4, 10, true, "Produto"));
        addColumn(criaColuna(5, 10, true, "Quantidade"));
    }
}
