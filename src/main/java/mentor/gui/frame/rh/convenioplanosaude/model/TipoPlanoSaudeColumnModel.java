/*
 * Declares the two columns of the plan type table, identifier and description, each with width 30.
 */
package mentor.gui.frame.rh.convenioplanosaude.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoPlanoSaudeColumnModel extends StandardColumnModel {

    public TipoPlanoSaudeColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        
    }

}
