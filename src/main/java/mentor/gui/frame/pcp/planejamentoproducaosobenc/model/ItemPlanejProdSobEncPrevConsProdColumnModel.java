/*
 * Defines six numeric columns: quantity, reference quantity, length, height, width and volume,
 * each with a double text field as its editing component. The two quantity columns pass 6 to that
 * field and the four measurement columns pass 4, so the two groups are configured differently.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPlanejProdSobEncPrevConsProdColumnModel extends StandardColumnModel {

    public ItemPlanejProdSobEncPrevConsProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Quantidade", new ContatoDoubleTextField( 6 )));
        addColumn(criaColuna(1, 10, true, "Qtd. Referência", new ContatoDoubleTextField( 6 ) ));
        addColumn(criaColuna(2, 10, true, "Comprimento", new ContatoDoubleTextField( 4 ) ));
        addColumn(criaColuna(3, 10, true, "Altura", new ContatoDoubleTextField( 4 ) ));
        addColumn(criaColuna(4, 10, true, "Largura", new ContatoDoubleTextField( 4 ) ));
        addColumn(criaColuna(5, 10, true, "Volume", new ContatoDoubleTextField( 4 ) ));
    }

}
