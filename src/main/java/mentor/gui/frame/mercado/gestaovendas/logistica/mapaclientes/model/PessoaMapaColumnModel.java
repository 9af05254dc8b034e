/*
 * Declares nine table columns for the customer map grid, indices 0 to 8, matching the cases of
 * PessoaMapaTableModel: identifier, name, trade name, street, district, city, CNPJ, index and the
 * centering flag.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model;

import mentor.gui.components.table.StandardColumnModel;

public class PessoaMapaColumnModel extends StandardColumnModel {

    public PessoaMapaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Nome"));
        addColumn(criaColuna(2, 10, true, "Nome Fantasia"));
        addColumn(criaColuna(3, 10, true, "Endereço"));
        addColumn(criaColuna(4, 10, true, "Bairro"));
        addColumn(criaColuna(5, 10, true, "Cidade"));
        addColumn(criaColuna(6, 10, true, "CNPJ"));
        addColumn(criaColuna(7, 10, true, "Indice"));
        addColumn(criaColuna(8, 10, true, "Centralizar"));
    }
}
