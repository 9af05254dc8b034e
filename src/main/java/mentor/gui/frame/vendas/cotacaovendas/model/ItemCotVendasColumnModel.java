/*
 * Defines eight columns for quotation item rows, from item number and product through commission
 * percentage, quantity, unit value and total. Quantity and unit value each get a
 * ContatoDoubleTextField; the other columns get none.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCotVendasColumnModel extends StandardColumnModel {

    public ItemCotVendasColumnModel() {
        addColumn(criaColuna(0, 5, true, "Nr. Item."));
        addColumn(criaColuna(1, 5, true, "Id. Prod."));
        addColumn(criaColuna(2, 3, true, "Cód. Aux."));
        addColumn(criaColuna(3, 50, true, "Produto"));
        addColumn(criaColuna(4, 5, true, "Perc. Comissão"));
        addColumn(criaColuna(5, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 10, true, "Vlr Unit", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 10, true, "Vr Total"));
    }
}
