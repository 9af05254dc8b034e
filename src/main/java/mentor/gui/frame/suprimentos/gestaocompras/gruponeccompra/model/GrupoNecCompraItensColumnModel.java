/*
 * Builds the eight visible columns, each bound to the model index of the same position, running
 * from the need identifier through the product data, quantity and need date to the cost centre.
 * Changing an index here without also changing GrupoNecCompraItensTableModel would show the wrong
 * value under a header.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of GrupoNecCompraItensTableModel, one per model column index.
 */
public class GrupoNecCompraItensColumnModel extends StandardColumnModel {

    public GrupoNecCompraItensColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(3, 10, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Grade"));
        addColumn(criaColuna(5, 10, true, "Quantidade"));
        addColumn(criaColuna(6, 10, true, "Data Necessidade"));
        addColumn(criaColuna(7, 10, true, "Centro Custo"));
    }
}
