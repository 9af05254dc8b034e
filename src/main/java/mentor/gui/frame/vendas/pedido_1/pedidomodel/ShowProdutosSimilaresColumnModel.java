/*
 * Defines the column layout of a similar-products table.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import java.util.Objects;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;

public class ShowProdutosSimilaresColumnModel extends StandardColumnModel {

    public ShowProdutosSimilaresColumnModel() {

        addColumn(criaColuna(0, 20, true, "Id Produto"));
        addColumn(criaColuna(1, 20, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 80, true, "Produto"));
        addColumn(criaColuna(3, 80, true, "Fabricante"));
        // Objects.equals compares against a boxed short 1, so the cost column is left out only
        // when the option equals 1; a null option still shows it, and Valor Sugerido keeps model
        // index 5 either way.
        if (!Objects.equals(StaticObjects.getOpcoesFaturamento().getExibirVlrCustoPedCot(), (short)1))
            addColumn(criaColuna(4, 20, true, "Valor Custo"));
        addColumn(criaColuna(5, 20, true, "Valor Sugerido"));
        addColumn(criaColuna(6, 20, true, "Quantidade"));

    }
}
