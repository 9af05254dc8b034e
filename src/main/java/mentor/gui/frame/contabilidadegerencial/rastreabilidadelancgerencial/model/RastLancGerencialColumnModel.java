/*
 * Defines the seven columns of the gerencial entry trace table at indices 0 to 6, whose order must
 * match the column indices read by the table model, with the last column labelled "Ir para".
 */
package mentor.gui.frame.contabilidadegerencial.rastreabilidadelancgerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class RastLancGerencialColumnModel extends StandardColumnModel {
    
    /**
     * Columns are added in index order, so each label lines up with the value the table model
     * returns for that index.
     */
    public RastLancGerencialColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Histórico"));
        addColumn(criaColuna(2, 10, true, "Data"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Id. Origem"));
        addColumn(criaColuna(5, 10, true, "Desc. Origem"));
        addColumn(criaColuna(6, 10, true, "Ir para"));
    }
    
}
