/*
 * Declares eleven column headers, indices 0 to 10, for a table of title settlements: settlement
 * and title identifiers, person, issue, due and settlement dates, settled and commission values,
 * observation, invoice number and installment.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

public class BaixaTituloApurComissaoRepresColumnModel extends StandardColumnModel {

    public BaixaTituloApurComissaoRepresColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Baixa"));
        addColumn(criaColuna(1, 10, true, "Id. Titulo"));
        addColumn(criaColuna(2, 10, true, "Pessoa"));
        addColumn(criaColuna(3, 10, true, "Data Emissao"));
        addColumn(criaColuna(4, 10, true, "Data Vencimento"));
        addColumn(criaColuna(5, 10, true, "Data Baixa"));
        addColumn(criaColuna(6, 10, true, "Valor Baixa"));
        addColumn(criaColuna(7, 10, true, "Valor Comissao"));
        addColumn(criaColuna(8, 10, true, "Observação"));
        addColumn(criaColuna(9, 10, true, "NF"));
        addColumn(criaColuna(10, 10, true, "Parcela"));           
    }

}
