/*
 * Lays out six columns for formula items, from id to quantity; only the quantity column at index 5
 * gets the double field, built with argument 4, as its editor.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemFormEvtLinhaProdColumnModel extends StandardColumnModel {

    public ItemFormEvtLinhaProdColumnModel() {
        ContatoDoubleTextField campo = new ContatoDoubleTextField(4);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 15, true, "Cor"));
        addColumn(criaColuna(4, 15, true, "UN"));
        addColumn(criaColuna(5, 10, true, "Quantidade", campo));
    }
}
