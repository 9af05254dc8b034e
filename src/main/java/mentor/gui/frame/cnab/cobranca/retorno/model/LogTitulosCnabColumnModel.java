/*
 * Sets up three table columns for a bill's log entries: transaction (width 5), occurrence (width
 * 50) and transaction date (width 10).
 */
package mentor.gui.frame.cnab.cobranca.retorno.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogTitulosCnabColumnModel extends StandardColumnModel {

    public LogTitulosCnabColumnModel() {
        addColumn(criaColuna(0, 5, true, "Transação"));
        addColumn(criaColuna(1, 50, true, "Ocorrencia"));
        addColumn(criaColuna(2, 10, true, "Data da Transação"));

    }
}
