/*
 * Defines five consumption-item columns: product id, product, quantity, unit value and total
 * value. The three numeric columns use a double field editor, and model indices 0 to 4 must match
 * the bound table model.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItensConsumoAtivoColumnModel extends StandardColumnModel {

    public ItensConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3, 15, true, "Vlr. Unitário", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(4, 15, true, "Vlr. Total", new ContatoDoubleTextField(6)));
    }
}
