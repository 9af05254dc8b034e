/*
 * Defines four columns for item rows: ID, auxiliary code, product and quantity, passing a
 * ContatoDoubleTextField for the quantity column.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotaPropriaColumnModel extends StandardColumnModel {
    
    public ItemNotaPropriaColumnModel() {
        addColumn(criaColuna(0, 50, true, "ID."));
        addColumn(criaColuna(1, 50, true, "Cód. Aux."));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Quantidade", new ContatoDoubleTextField(6)));
    }
    
}
