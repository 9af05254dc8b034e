/*
 * Defines the seven headed columns, model indexes 0 to 6, of a client listing table: id, name,
 * trade name, address, district, city and CNPJ.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteColumnModel extends StandardColumnModel {

    public ClienteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Cliente"));
        addColumn(criaColuna(1, 10, true, "Nome Cliente"));
        addColumn(criaColuna(2, 10, true, "Nome Fantasia Cliente"));
        addColumn(criaColuna(3, 10, true, "Endereço"));
        addColumn(criaColuna(4, 10, true, "Bairro"));
        addColumn(criaColuna(5, 10, true, "Cidade"));
        addColumn(criaColuna(6, 10, true, "CNPJ"));
    }
}
