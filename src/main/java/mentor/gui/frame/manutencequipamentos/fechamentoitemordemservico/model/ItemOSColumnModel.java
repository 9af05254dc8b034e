/*
 * Defines the four columns of the open service order items table, indices 0–3, with the headers in
 * the order given to criaColuna.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Colunas da Tabela dos Itens de Ordem de Serviço
 */
public class ItemOSColumnModel extends StandardColumnModel {

    public ItemOSColumnModel() {
        addColumn(criaColuna(0, 15, true, "Codigo OS"));
        addColumn(criaColuna(1, 25, true, "Codigo SubOS"));
        addColumn(criaColuna(2, 45, true, "Descrição Serviço"));
        addColumn(criaColuna(3, 65, true, "Data de Abertura"));
    }
}
