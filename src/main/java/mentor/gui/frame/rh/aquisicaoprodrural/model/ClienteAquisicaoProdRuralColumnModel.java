/*
 * Declares the four columns of a client table, in display order: client identifier, name, CPF/CNPJ
 * and gross value.
 */
package mentor.gui.frame.rh.aquisicaoprodrural.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteAquisicaoProdRuralColumnModel extends StandardColumnModel {

    public ClienteAquisicaoProdRuralColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id.Cliente"));
        addColumn(criaColuna(1, 25, true, "Cliente"));
        addColumn(criaColuna(2, 10, true, "CPF/CNPJ"));
        addColumn(criaColuna(3, 10, true, "Valor Bruto"));
    }
}
