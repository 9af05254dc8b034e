package mentor.gui.frame.controladoria.gestaocontabilidade.integracoes.provisaodec.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegracaoProvisaoDecColumnModel extends StandardColumnModel {

    public IntegracaoProvisaoDecColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
    }
}
