/*
 * Defines a seven-column layout for expected consumption items: species, quantity, reference
 * quantity, then length, height, width and volume.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPrevConsProdColumnModel extends StandardColumnModel {

    public ItemPrevConsProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Espécie"));
        // Every numeric column gets its own ContatoDoubleTextField; the quantity columns pass 6 to
        // its constructor and the dimension columns pass 4.
        addColumn(criaColuna(1, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(2, 10, true, "Qtd. Referência", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3, 10, true, "Comprimento", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(4, 10, true, "Altura", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 10, true, "Largura", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 10, true, "Volume", new ContatoDoubleTextField(4)));

    }
}
