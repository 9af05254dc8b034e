/*
 * Defines two table columns, Cidade and Estado, at indexes 0 and 1, which the city table model
 * reads.
 */
package mentor.gui.frame.cadastros.transportes.rotaapoio.model;

import mentor.gui.components.table.StandardColumnModel;

public class CidadeRotaApoioColumnModel extends StandardColumnModel {

    public CidadeRotaApoioColumnModel() {
        addColumn(criaColuna(0, 80, true, "Cidade"));
        addColumn(criaColuna(1, 20, true, "Estado"));
    }
}
