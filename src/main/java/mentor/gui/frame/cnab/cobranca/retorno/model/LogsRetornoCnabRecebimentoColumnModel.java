/*
 * Sets up six table columns, indexes 0 to 5, whose order matches the values
 * LogsRetornoCnabRecebimentoTableModel returns: movement code, movement text, occurrence code,
 * occurrence text, date and bank fee.
 */
package mentor.gui.frame.cnab.cobranca.retorno.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogsRetornoCnabRecebimentoColumnModel extends StandardColumnModel {

    public LogsRetornoCnabRecebimentoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Cod. Mov."));
        addColumn(criaColuna(1, 25, true, "Mov. Retorno"));
        addColumn(criaColuna(2, 5, true, "Cod. Ocorrencia"));
        addColumn(criaColuna(3, 25, true, "Des. Ocorrencia"));
        addColumn(criaColuna(4, 15, true, "Data"));
        addColumn(criaColuna(5, 15, true, "Vr. Tarifa/Desp. Banc."));
    }
}
