/*
 * Declares five columns for booked-stock rows. The model indexes jump from 2 to 5, so table model
 * columns 3 and 4 get no view column.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class EstoqueEscrituradoColumnModel extends StandardColumnModel {

    public EstoqueEscrituradoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cod aux. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(5, 10, true, "Quantidade"));
        addColumn(criaColuna(6, 10, true, "Tp Estoque"));
    }
}
