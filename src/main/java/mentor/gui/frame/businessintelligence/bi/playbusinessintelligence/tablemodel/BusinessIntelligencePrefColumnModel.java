/*
 * Defines the columns Identificador, Descricao and Perfil Padrão, indices 0 to 2, for
 * BusinessIntelligencePrefModel.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel;

import mentor.gui.components.table.StandardColumnModel;

public class BusinessIntelligencePrefColumnModel extends StandardColumnModel {

    public BusinessIntelligencePrefColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Descricao"));
        addColumn(criaColuna(2, 20, true, "Perfil Padrão"));
    }
}
