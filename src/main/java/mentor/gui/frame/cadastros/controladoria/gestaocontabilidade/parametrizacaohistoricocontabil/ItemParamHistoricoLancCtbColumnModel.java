/*
 * Defines the two visible columns of the history-item table: code and history text.
 */
package mentor.gui.frame.cadastros.controladoria.gestaocontabilidade.parametrizacaohistoricocontabil;

import mentor.gui.components.table.StandardColumnModel;

public class ItemParamHistoricoLancCtbColumnModel extends StandardColumnModel {

    public ItemParamHistoricoLancCtbColumnModel() {
        addColumn(criaColuna(0, 15, true, "Código"));
        addColumn(criaColuna(1, 150, true, "Histórico"));
    }
}
