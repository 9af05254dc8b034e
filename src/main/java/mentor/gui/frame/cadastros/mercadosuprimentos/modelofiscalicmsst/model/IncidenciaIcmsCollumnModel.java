/*
 * Two-column table layout for ICMS incidence: column 0 is the code and column 1 the incidence,
 * each made by criaColuna with 10 and true.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model;

import mentor.gui.components.table.StandardColumnModel;

public class IncidenciaIcmsCollumnModel extends StandardColumnModel {

    public IncidenciaIcmsCollumnModel() {
        addColumn(this.criaColuna(0, 10, true, "Código"));
        addColumn(this.criaColuna( 1, 10, true, "Incidência ICMS"));        
    }

}
