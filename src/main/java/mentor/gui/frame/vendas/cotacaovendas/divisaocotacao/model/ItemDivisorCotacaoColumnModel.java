/*
 * Defines six columns for item rows, with leading numbers 0 to 5 in the order they are added: item
 * id, product id, auxiliary code, product, quantity and "Dividir?". The quantity column gets a
 * ContatoDoubleTextField.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemDivisorCotacaoColumnModel extends StandardColumnModel {

    public ItemDivisorCotacaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Item"));
        addColumn(criaColuna(1, 10, true, "Id. produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 30, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(5, 10, true, "Dividir?"));
    }
}
