package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de colunas do item de outros serviços do menu de apuração de
 * valor de contrato.
 * 
 * 
 **/

public class ItemOutrosServicosApuracaoColumnModel extends StandardColumnModel {

    /**
     * This has two columns in the same order that ItemOutrosServicosApuracaoTableModel returns
     * them: the request origin description, then the value.
     */
    public ItemOutrosServicosApuracaoColumnModel() {
        addColumn(criaColuna(0, 50, true, "Procedência Solicitação"));
        addColumn(criaColuna(1, 10, true, "Valor"));
    }
}
