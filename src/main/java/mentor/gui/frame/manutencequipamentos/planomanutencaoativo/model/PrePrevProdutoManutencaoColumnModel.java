/*
 * Headers Id., Qtd prevista and Descrição, in the order of PrePrevProdutoManutencaoTableModel's
 * columns 0 to 2.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrePrevProdutoManutencaoColumnModel extends StandardColumnModel {

    public PrePrevProdutoManutencaoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Qtd prevista"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }
}
