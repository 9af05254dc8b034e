/*
 * Builds the visible columns of the ledger-entry grid. Each column is tied by its first argument
 * to a model index of LancamentoContabilTableModel, which always reports 11 columns.
 */
package mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoContabilColumnModel extends StandardColumnModel {

    public LancamentoContabilColumnModel(Short tipoExibicao) {
        addColumn(criaColuna(0, 7, true, "Id. Lancamento"));
        addColumn(criaColuna(1, 5, true, "Nr. Lote"));
        addColumn(criaColuna(2, 5, true, "Data Lancamento"));
        addColumn(criaColuna(3, 30, true, "Centro Resultado"));
        addColumn(criaColuna(4, 30, true, "Historico"));
        addColumn(criaColuna(5, 30, true, "Contra Partida"));
        addColumn(criaColuna(6, 10, true, "Vr. Débito"));
        addColumn(criaColuna(7, 10, true, "Vr. Crédito"));
        addColumn(criaColuna(8, 30, true, "Saldo"));
        // tipoExibicao must be non-null because equals is called on it. Only mode 1 shows index 9,
        // the Deb/Cred letter; in other modes index 10 follows index 8 directly.
        if (tipoExibicao.equals((short) 1)) {
            addColumn(criaColuna(9, 4, true, "Deb/Cred"));
        }
        addColumn(criaColuna(10, 30, true, "Conferida"));
    }
}
