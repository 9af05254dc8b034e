/*
 * Defines the five table columns, indexed 0 to 4, for identifier, movement date, cooperated event,
 * client or cooperated member and operation value, added in display order.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaolancamentocooperado.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegracaoLancamentoCooperadoColumnModel extends StandardColumnModel{

    public IntegracaoLancamentoCooperadoColumnModel() {
        addColumn(criaColuna(0, 25, true, "Identificador"));
        addColumn(criaColuna(1, 25, true, "Data movimento"));
        addColumn(criaColuna(2, 20, true, "Evento Cooperado"));
        addColumn(criaColuna(3, 30, true, "Cliente / Cooperado"));
        addColumn(criaColuna(4, 20, true, "Valor Operação"));
    }
    
}
