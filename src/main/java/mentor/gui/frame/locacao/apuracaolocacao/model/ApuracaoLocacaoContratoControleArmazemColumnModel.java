/*
 * Column layout for the warehouse-control lines of a settled contract: five columns, indices 0 to
 * 4, covering contract item, product, expression evaluator and total value.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLocacaoContratoControleArmazemColumnModel extends StandardColumnModel {

    public ApuracaoLocacaoContratoControleArmazemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Item Contrato Locação"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 30, true, "Nome Produto"));
        addColumn(criaColuna(3, 30, true, "Avaliador  Expressões"));
        addColumn(criaColuna(4, 30, true, "Valor Total"));
    }
}
