package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class AtivoColumnModel extends StandardColumnModel {

    public AtivoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Item consumo ativo"));
        addColumn(criaColuna(2, 30, true, "Equipamento"));
    }
}
