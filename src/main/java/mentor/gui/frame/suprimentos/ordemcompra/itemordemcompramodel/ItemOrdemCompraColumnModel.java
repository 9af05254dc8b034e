/*
 * Defines four item columns: identifier, auxiliary code, product and quantity, the last with a
 * ContatoDoubleTextField built with 3. Indexes 0 to 3 match ItemOrdemCompraTableModel in this
 * package.
 */
package mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemOrdemCompraColumnModel extends StandardColumnModel{

    public ItemOrdemCompraColumnModel() {

        addColumn(criaColuna(0, 8, true, "ID."));
        addColumn(criaColuna(1, 17, true, "Cód. Aux."));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 25, true, "Quantidade", new ContatoDoubleTextField(3)));
    }
}
