/*
 * Lays out six columns for the optimized order item grid: id, auxiliary code, item, quantity, unit
 * value and total value. Quantity and unit value each pass a ContatoDoubleTextField(4) to
 * criaColuna, while the other columns use the four-argument form.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoOtimizadoColumnModel extends StandardColumnModel {

    public ItemPedidoOtimizadoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id"));
        addColumn(criaColuna(1, 5, true, "Cód. Aux"));
        addColumn(criaColuna(2, 70, true, "Item"));
        addColumn(criaColuna(3, 20, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(4, 20, true, "Vr. Unitário", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 20, true, "Vr. Total"));
    }
    
}
