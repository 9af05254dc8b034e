package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de colunas dos relacionamentos do menu de
 * apuração de valor de contrato.
 * 
 * 
 **/

public class RelacionamentoColumnModel extends StandardColumnModel {

    /**
     * The columns are the relationship id, protocol, time spent, subject and the linked service
     * sale.
     */
    public RelacionamentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Relacionamento"));
        addColumn(criaColuna(1, 10, true, "Protocolo"));
        addColumn(criaColuna(2, 10, true, "Tempo"));
        addColumn(criaColuna(3, 90, true, "Descrição"));
        addColumn(criaColuna(4, 90, true, "Venda Servicos"));
    }
}
