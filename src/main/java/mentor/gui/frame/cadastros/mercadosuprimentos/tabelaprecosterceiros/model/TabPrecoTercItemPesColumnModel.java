/*
 * Declares five columns for a grid of persons on a price table item, at indexes 0 to 4, with the
 * unit value at index 4 edited through a numeric field built with argument 6.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class TabPrecoTercItemPesColumnModel extends StandardColumnModel{
    
    public TabPrecoTercItemPesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "Nome Fantasia"));
        addColumn(criaColuna(3, 10, true, "Data"));
        addColumn(criaColuna(4, 10, true, "Valor Unitário", new ContatoDoubleTextField(6)));
    }

    
}
