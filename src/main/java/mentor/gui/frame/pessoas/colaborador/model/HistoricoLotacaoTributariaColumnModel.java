/*
 * Declares the identifier and description columns read by HistoricoLotacaoTributariaTableModel at
 * model indices 0 and 1.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class HistoricoLotacaoTributariaColumnModel extends StandardColumnModel {

    public HistoricoLotacaoTributariaColumnModel() {
        addColumn( criaColuna(0, 10, true, "Identificador") );
        addColumn( criaColuna(1, 60, true, "Descricao") );
    }
}
