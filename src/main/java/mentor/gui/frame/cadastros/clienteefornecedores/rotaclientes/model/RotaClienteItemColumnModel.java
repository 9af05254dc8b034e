/*
 * Defines the ten columns of the route-customer item table, model indexes 0 to 9, each created
 * with the same arguments 10 and true. The indexes must stay aligned with the switch cases in
 * RotaClienteItemTableModel, which supply each column's value and type.
 */
package mentor.gui.frame.cadastros.clienteefornecedores.rotaclientes.model;

import mentor.gui.components.table.StandardColumnModel;

public class RotaClienteItemColumnModel extends StandardColumnModel {

    public RotaClienteItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Cliente"));
        addColumn(criaColuna(1, 10, true, "Nome Cliente"));
        addColumn(criaColuna(2, 10, true, "Nome Fantasia Cliente"));
        addColumn(criaColuna(3, 10, true, "Unidade Fat."));
        addColumn(criaColuna(4, 10, true, "Logradouro"));
        addColumn(criaColuna(5, 10, true, "Bairro"));
        addColumn(criaColuna(6, 10, true, "Cidade"));
        addColumn(criaColuna(7, 10, true, "UF"));
        addColumn(criaColuna(8, 10, true, "Sequencia"));
        addColumn(criaColuna(9, 10, true, "Obs"));
    }
}
