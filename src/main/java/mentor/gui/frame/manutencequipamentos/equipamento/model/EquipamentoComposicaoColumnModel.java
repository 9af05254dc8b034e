/*
 * Declares four table columns at model indices 0 to 3; Nome and Tipo de Ativo pass true to
 * criaColuna, while Código and Número Série pass false.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class EquipamentoComposicaoColumnModel extends StandardColumnModel {

    public EquipamentoComposicaoColumnModel() {
        addColumn(criaColuna(0, 10, false, "Código"));
        addColumn(criaColuna(1, 40, true, "Nome"));
        addColumn(criaColuna(2, 9, true, "Tipo de Ativo"));
        addColumn(criaColuna(3, 10, false, "Número Série"));
    }
}
