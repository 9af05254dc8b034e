/*
 * Declares two columns, for identifier and description, at indexes 0 and 1, each with width 10 and
 * the flag set to true.
 */
package mentor.gui.frame.controleinterno.modulossistemacliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubModuloColumnModel extends StandardColumnModel {
    
    public SubModuloColumnModel() {
        super();
        this.addColumn(criaColuna(0, 10, true, "Identificador"));
        this.addColumn(criaColuna(1, 10, true, "Descrição"));
    }
}
