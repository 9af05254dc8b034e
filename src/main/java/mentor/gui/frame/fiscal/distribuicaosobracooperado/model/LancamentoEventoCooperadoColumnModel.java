/*
 * Defines six columns for a table of event postings by cooperative member: posting id, member id,
 * member name, date, history and amount, all created with width 10.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoEventoCooperadoColumnModel extends StandardColumnModel {

    public LancamentoEventoCooperadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Lancamento"));
        addColumn(criaColuna(1, 10, true, "Id. Cooperado"));
        addColumn(criaColuna(2, 10, true, "Cooperado"));
        addColumn(criaColuna(3, 10, true, "Data Movimentação"));
        addColumn(criaColuna(4, 10, true, "Historico"));
        addColumn(criaColuna(5, 10, true, "Valor"));
    }
}
