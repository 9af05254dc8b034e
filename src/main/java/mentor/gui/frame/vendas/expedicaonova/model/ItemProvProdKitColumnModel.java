/*
 * Lays out five columns, at model indexes 0 to 4, for kit product items in a provisional package;
 * the missing-quantity and quantity columns each get their own ContatoDoubleTextField editor.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProvProdKitColumnModel extends StandardColumnModel {

    public ItemProvProdKitColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 20, true, "Quant. Faltante", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(4, 20, true, "Quantidade", new ContatoDoubleTextField(6)));
    }
}
