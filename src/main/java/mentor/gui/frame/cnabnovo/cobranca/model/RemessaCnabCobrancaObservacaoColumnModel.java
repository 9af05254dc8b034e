/*
 * Declares five columns, indices 0 to 4, listing title number, our number, due date, title value
 * and settled value.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class RemessaCnabCobrancaObservacaoColumnModel extends StandardColumnModel {

    public RemessaCnabCobrancaObservacaoColumnModel() {

        addColumn(criaColuna(0, 10, true, "Nr Título")); //0
        addColumn(criaColuna(1, 15, true, "Nosso Numero")); //1
        addColumn(criaColuna(2, 15, true, "Data Vencimento")); //2
        addColumn(criaColuna(3, 15, true, "Valor Titulo")); //3
        addColumn(criaColuna(4, 10, true, "Valor Baixa")); //4
    }
}
