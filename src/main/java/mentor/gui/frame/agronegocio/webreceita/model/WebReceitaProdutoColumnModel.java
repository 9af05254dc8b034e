/*
 * Declares the four table columns for web prescription product rows: product id, product, Mapa and
 * active flag, in position order 0 to 3.
 */
package mentor.gui.frame.agronegocio.webreceita.model;

import mentor.gui.components.table.StandardColumnModel;

public class WebReceitaProdutoColumnModel extends StandardColumnModel {

    public WebReceitaProdutoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id Prod. Web Receita"));
        addColumn(criaColuna(1, 10, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Mapa"));
        addColumn(criaColuna(3, 15, true, "Ativo"));
    }
}
