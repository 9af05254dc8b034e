/*
 * Declares the three columns "Região", "Porcentagem (%)" and "Qtde Prevista" in model order 0, 1
 * and 2.
 */
package mentor.gui.frame.vendas.previsaovendasregiao.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevVendasRegiaoColumnModel extends StandardColumnModel {

    public PrevVendasRegiaoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Região"));
        addColumn(criaColuna(1, 10, true, "Porcentagem (%)"));
        addColumn(criaColuna(2, 10, true, "Qtde Prevista"));
    }

}
