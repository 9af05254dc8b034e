/*
 * Declares four header columns, indices 0 to 3, that line up with the four values the IRRF
 * provision table model returns for each member event posting.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCoopJurosLancEvtCoopProvisaoJurosIrrfColumnModel extends StandardColumnModel {

    public ItemCoopJurosLancEvtCoopProvisaoJurosIrrfColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Lanc. Evt Cooperado"));
        addColumn(criaColuna(1, 10, true, "Data Movimento"));
        addColumn(criaColuna(2, 10, true, "Tipo"));
        addColumn(criaColuna(3, 10, true, "Valor Lançamento"));
    }
}
