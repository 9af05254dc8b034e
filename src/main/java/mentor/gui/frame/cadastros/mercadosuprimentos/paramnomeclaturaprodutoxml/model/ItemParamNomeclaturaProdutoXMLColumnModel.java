/*
 * Declares the four header columns: product id, product, description and the
 * concatenate-additional-info flag. They are in the index order
 * ItemParamNomeclaturaProdutoXMLTableModel reads.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemParamNomeclaturaProdutoXMLTableModel, one per model column index.
 */
public class ItemParamNomeclaturaProdutoXMLColumnModel extends StandardColumnModel {

    public ItemParamNomeclaturaProdutoXMLColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
        addColumn(criaColuna(3, 10, true, "Concatenar Inf. Adicional"));
    }
}
