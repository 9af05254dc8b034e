/*
 * Column set for a commission range grid: minimum value, maximum value, commission percentage and
 * active flag, bound to model columns 0 to 3.
 */
package mentor.gui.frame.vendas.tabelaprecocodigo.model;

import mentor.gui.components.table.StandardColumnModel;

public class TabelaPrecoCodigoCodigoComissaoColumnModel
        extends StandardColumnModel {

    public TabelaPrecoCodigoCodigoComissaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Valor Minimo"));
        addColumn(criaColuna(1, 10, true, "Valor Máximo"));
        addColumn(criaColuna(2, 10, true, "% Comissão"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
    }

}
