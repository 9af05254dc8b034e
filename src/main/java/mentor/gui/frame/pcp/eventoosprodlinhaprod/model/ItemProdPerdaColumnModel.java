/*
 * Lays out eight columns for loss items, with the lot in column 5 and two quantity columns, 6 and
 * 7, that share one double field as editor. Its indexes match the loss-item table model.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProdPerdaColumnModel extends StandardColumnModel {

    public ItemProdPerdaColumnModel() {
        ContatoDoubleTextField campo = new ContatoDoubleTextField(4);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 15, true, "Cor"));
        addColumn(criaColuna(4, 15, true, "UN"));
        addColumn(criaColuna(5, 15, true, "Lote Fabricação"));
        addColumn(criaColuna(6, 10, true, "Quantidade", campo));
        addColumn(criaColuna(7, 10, true, "Quantidade Ref.", campo));
    }
}
