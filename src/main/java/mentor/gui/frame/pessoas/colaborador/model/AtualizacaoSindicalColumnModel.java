/*
 * Declares the three columns of the union contribution table: event, payment date and value, at
 * indexes 0 to 2.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class AtualizacaoSindicalColumnModel extends StandardColumnModel {

    public AtualizacaoSindicalColumnModel() {
        addColumn(criaColuna(0, 20, true, "Evento"));
        addColumn(criaColuna(1, 10, true, "Data Pagamento"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }
}
