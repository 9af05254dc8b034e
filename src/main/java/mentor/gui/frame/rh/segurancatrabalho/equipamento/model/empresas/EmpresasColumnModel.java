/*
 * Defines three columns for a company table: id, name and trade name, at model indexes 0 to 2.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.empresas;

import mentor.gui.components.table.StandardColumnModel;

public class EmpresasColumnModel extends StandardColumnModel {
    
    public EmpresasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 20, true, "Nome"));
        addColumn(criaColuna(2, 20, true, "Nome Fantasia"));
    }
}
