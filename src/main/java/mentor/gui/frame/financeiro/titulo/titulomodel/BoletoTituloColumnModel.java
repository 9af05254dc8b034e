/*
 * Builds the column layout for a table of bank slips tied to a title: nine columns with indices 0
 * through 8, in order, from the slip id to the active flag.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class BoletoTituloColumnModel extends StandardColumnModel {

    public BoletoTituloColumnModel() {
        addColumn(criaColuna(0, 3, true, "Id. Boleto"));
        addColumn(criaColuna(1, 3, true, "Nr. Titulo Inst. Financ."));
        // Only this column receives 50 as its width argument; every other column here receives 3.
        addColumn(criaColuna(2, 50, true, "Carteira Cobrança"));
        addColumn(criaColuna(3, 3, true, "Vencimento"));
        addColumn(criaColuna(4, 3, true, "Valor"));
        addColumn(criaColuna(5, 3, true, "Juros"));
        addColumn(criaColuna(6, 3, true, "Multa"));
        addColumn(criaColuna(7, 3, true, "Total"));
        addColumn(criaColuna(8, 3, true, "Ativo"));
    }

}
