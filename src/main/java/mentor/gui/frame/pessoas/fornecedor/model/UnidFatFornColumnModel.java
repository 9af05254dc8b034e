/*
 * Defines the five columns of a supplier table: Descrição, Insc. Estadual, Id. Fornecedor,
 * Fornecedor and Logradouro, each created by the inherited criaColuna with its index.
 */
package mentor.gui.frame.pessoas.fornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

public class UnidFatFornColumnModel extends StandardColumnModel{

    public UnidFatFornColumnModel() {
        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(criaColuna(1, 10, true, "Insc. Estadual"));
        addColumn(criaColuna(2, 10, true, "Id. Fornecedor"));
        addColumn(criaColuna(3, 10, true, "Fornecedor"));
        addColumn(criaColuna(4, 10, true, "Logradouro"));

    }

}
