/*
 * Declares the five columns of the purchase need table, matching by index the values
 * NecessidadeCompraTableModel returns in getValueAt and the types it reports in getColumnClass.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model.necessidadecompra;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraColumnModel extends StandardColumnModel {

    public NecessidadeCompraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Data de Cadastro"));
        addColumn(criaColuna(3, 10, true, "Data da Necessidade"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
    }
}
