/*
 * Five columns of equal width in model index order: identifier, description, reference date,
 * quantity and value; which of them can be edited is decided by OutrosCustosItemComProdTableModel.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of OutrosCustosItemComProdTableModel, one per model column index.
 */
public class OutrosCustosItemComProdColumnModel extends StandardColumnModel {

    public OutrosCustosItemComProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Data Referência"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Valor"));
    }
}
