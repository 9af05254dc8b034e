/*
 * Column model for a company-group table with three columns: id, company and head office, in model
 * order 0 to 2.
 */
package mentor.gui.frame.pessoas.empresa.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoEmpresaColumnModel extends StandardColumnModel {


    public GrupoEmpresaColumnModel() {
        addColumn(criaColuna( 0, 12, true, "Id." ));
        addColumn(criaColuna( 1, 50, true, "Empresa" ));
        addColumn(criaColuna( 2, 20, true, "Matriz" ));
    }
}
