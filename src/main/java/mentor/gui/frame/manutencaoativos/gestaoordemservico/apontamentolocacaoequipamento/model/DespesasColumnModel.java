/*
 * Defines the three headers, description, execution date and value, for the expense table that
 * DespesasTableModel fills.
 */
package mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class DespesasColumnModel extends StandardColumnModel {

    public DespesasColumnModel() {
        addColumn(criaColuna(0, 20, true, "Descrição"));
        addColumn(criaColuna(1, 20, true, "Data Execução"));
        addColumn(criaColuna(2, 20, true, "Valor"));
    }
}
