/*
 * Defines the three product columns (id, description and order) at model indices 0 to 2, matching
 * the cases that ItemLocalizacaoProdExpTableModel's getValueAt reads.
 */
package mentor.gui.frame.dadosbasicos.localizacaoprodutosexpedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemLocalizacaoProdExpColumnModel extends StandardColumnModel {

    public ItemLocalizacaoProdExpColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 80, true, "Descrição"));
        addColumn(criaColuna(2, 50, true, "Ordem"));
    }
}
