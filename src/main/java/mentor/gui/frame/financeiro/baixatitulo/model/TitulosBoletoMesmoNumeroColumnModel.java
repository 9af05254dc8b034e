/*
 * Defines the five columns, indexes 0 to 4, that TitulosBoletoMesmoNumeroTableModel fills from
 * each Titulo in its list.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosBoletoMesmoNumeroColumnModel extends StandardColumnModel {

    public TitulosBoletoMesmoNumeroColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Título"));
        addColumn(criaColuna(1, 10, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "Carteira"));
        addColumn(criaColuna(3, 10, true, "Vencimento"));
        addColumn(criaColuna(4, 10, true, "Valor"));
    }
}
