/*
 * Lays out the representative-commission table with identificador, name and commission percent,
 * plus a contract identificador column when showIDContrato is true.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class RepresentanteContratoColumnModel extends StandardColumnModel {
    
    public RepresentanteContratoColumnModel(Boolean showIDContrato) {
        addColumn(this.criaColuna(0, 10, true, "Identificador"));
        addColumn(this.criaColuna(1, 10, true, "Representante"));
        addColumn(this.criaColuna(2, 10, true, "Percent Comissao %"));
        // showIDContrato is unboxed here, so a null argument throws NullPointerException.
        if(showIDContrato) {
            addColumn(this.criaColuna(3, 10, true, "Id Contrato"));
        }
    }
    
}
