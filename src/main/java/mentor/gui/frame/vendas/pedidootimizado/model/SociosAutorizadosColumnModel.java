/*
 * Lays out six columns for authorized partners: identifier, partner name, CPF/CNPJ, state, phone
 * and authorization date. The identifier column is passed 5 and the rest 20.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class SociosAutorizadosColumnModel extends StandardColumnModel {

    public SociosAutorizadosColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Nome Sócio"));
        addColumn(criaColuna(2, 20, true, "CPF/CNPJ"));
        addColumn(criaColuna(3, 20, true, "UF"));
        addColumn(criaColuna(4, 20, true, "Telefone"));
        addColumn(criaColuna(5, 20, true, "Data Autorização"));
    }
    
}
