/*
 * Defines the column layout for the company-group table: column 0 titled "Identificador" at width
 * 5, and column 1 titled "Descrição" at width 50.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoempresasrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoEmpresaRelColumnModel extends StandardColumnModel {
    
    private boolean somenteLotesAbertos = true;

    public GrupoEmpresaRelColumnModel() {
        super();
        
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

    
}
