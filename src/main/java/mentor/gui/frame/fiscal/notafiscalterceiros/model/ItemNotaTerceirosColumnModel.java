/*
 * Defines four headers for item rows of a third-party invoice: ID, auxiliary code, product and
 * quantity, with only the quantity column given a ContatoDoubleTextField built with 3.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotaTerceirosColumnModel extends StandardColumnModel {

    public ItemNotaTerceirosColumnModel() {
        addColumn(criaColuna(0, 50, true, "ID."));
        addColumn(criaColuna(1, 50, true, "Cód. Aux."));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Quantidade", new ContatoDoubleTextField(3)));
    }
}
