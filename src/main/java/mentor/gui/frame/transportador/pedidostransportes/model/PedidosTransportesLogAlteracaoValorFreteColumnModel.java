/*
 * Defines the three columns of the freight value change log table: user, change date and freight
 * value, with the freight value column given a double text field.
 */
package mentor.gui.frame.transportador.pedidostransportes.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class PedidosTransportesLogAlteracaoValorFreteColumnModel extends StandardColumnModel {

    public PedidosTransportesLogAlteracaoValorFreteColumnModel() {
        addColumn(criaColuna(0, 50, true, "Usuário"));
        addColumn(criaColuna(1, 25, true, "Data da Alteração"));
        addColumn(criaColuna(2, 25, true, "Valor Frete", new ContatoDoubleTextField(4)));
    }
}
