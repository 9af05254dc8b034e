/*
 * Sets up the eight columns of the title change log table, indices 0 to 7 as read by
 * LogAlteracoesTableModel: log group id, change type, reason, user, then the old and new due dates
 * and the old and new values.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class LogAlteracoesColumnModel extends StandardColumnModel {

    public LogAlteracoesColumnModel() {
        addColumn(criaColuna(0, 30, true, "Id. Grupo Log"));
        addColumn(criaColuna(1, 70, true, "Tipo Alteração" ));
        addColumn(criaColuna(2, 70, true, "Motivo"  ));
        addColumn(criaColuna(3, 70, true, "Usuário" ));
        addColumn(criaColuna(4, 70, true, "Data Vencimento Ant." ));
        addColumn(criaColuna(5, 70, true, "Data Vencimento Nova" ));
        addColumn(criaColuna(6, 70, true, "Valor Antigo" ));
        addColumn(criaColuna(7, 70, true, "Valor Novo" ));
    }
}
