/*
 * Sets up five titled table columns, indexes 0 to 4, for product id, auxiliary code, product and
 * grade, plus a "Valor" column given a ContatoDoubleTextField built with 6.
 */
package mentor.gui.frame.estoque.atualizarvaloresentradaest.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemAtuVlrEntEstColumnModel extends StandardColumnModel {

    public ItemAtuVlrEntEstColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id Produto"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux Produto"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Grade"));
        addColumn(criaColuna(4, 10, true, "Valor", new ContatoDoubleTextField(6)));
    }
}
