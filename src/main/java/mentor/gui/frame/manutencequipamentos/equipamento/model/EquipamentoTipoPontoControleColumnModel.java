/*
 * Declares three columns whose indices match EquipamentoTipoPontoControleTableModel: identifier,
 * description and the Ativo flag at 0, 1 and 2.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class EquipamentoTipoPontoControleColumnModel extends StandardColumnModel {

    public EquipamentoTipoPontoControleColumnModel() {
        addColumn(criaColuna(0, 10, false, "Id."));
        addColumn(criaColuna(1, 40, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }
}
