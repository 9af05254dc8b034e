/*
 * Defines a two-column table layout that pairs a Descrição column with a wider Valor column, each
 * created by the inherited criaColuna.
 */
package mentor.gui.frame.pessoas.fornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValorFichaTecFornecedorColumnModel extends StandardColumnModel {

    public ValorFichaTecFornecedorColumnModel(){
        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(criaColuna(1, 40, true, "Valor"));
    }


}
