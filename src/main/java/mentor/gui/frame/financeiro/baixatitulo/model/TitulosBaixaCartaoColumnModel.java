/*
 * Defines the four columns, indexes 0 to 3, that TitulosBaixaCartaoTableModel fills for each
 * TituloBaixaCartao row.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosBaixaCartaoColumnModel extends StandardColumnModel {

    public TitulosBaixaCartaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        addColumn(criaColuna(3, 10, true, "Vencimento"));
    }
}
