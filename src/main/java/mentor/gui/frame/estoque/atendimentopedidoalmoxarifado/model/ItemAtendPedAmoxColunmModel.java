/*
 * Defines seven columns at indexes 0 to 6: identifier, product id, auxiliary code, product, unit,
 * location and quantity, the last using a ContatoDoubleTextField(4) component.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemAtendPedAmoxColunmModel extends StandardColumnModel {

    public ItemAtendPedAmoxColunmModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(3, 8, true, "Produto"));
        addColumn(criaColuna(4, 8, true, "UN"));
        addColumn(criaColuna(5, 15, true, "Localização"));
        addColumn(criaColuna(6, 15, true, "Quantidade", (new ContatoDoubleTextField(4))));
    }

}
