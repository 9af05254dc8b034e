/*
 * Column layout with four plain columns, indices 0 to 3, each of width 10: number, series, date
 * and balance quantity.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLocacaoContratoControleArmazemNotasColumnModel extends StandardColumnModel {

    public ApuracaoLocacaoContratoControleArmazemNotasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Número"));
        addColumn(criaColuna(1, 10, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Data"));
        addColumn(criaColuna(3, 10, true, "Quantidade do Saldo"));
    }
}
