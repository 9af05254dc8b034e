/*
 * Defines three columns for stock per stock center: identifier, stock center and quantity, the
 * last using a ContatoDoubleTextField(6) component.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class SaldoEstCentroEstColunmModel extends StandardColumnModel {

    public SaldoEstCentroEstColunmModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Centro Estoque"));
        addColumn(criaColuna(2, 15, true, "Quantidade", (new ContatoDoubleTextField(6))));
    }

}
