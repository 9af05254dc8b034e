/*
 * Defines the six columns of the item grid; only the quantity column receives the
 * ContatoDoubleTextField, created with argument 4.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemFormEvtSobEncColumnModel extends StandardColumnModel {

    public ItemFormEvtSobEncColumnModel() {
        // Created once and passed only to column 5.
        ContatoDoubleTextField c = new ContatoDoubleTextField(4);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 15, true, "Cor"));
        addColumn(criaColuna(4, 15, true, "UN"));
        addColumn(criaColuna(5, 10, true, "Quantidade", c));
    }
}
