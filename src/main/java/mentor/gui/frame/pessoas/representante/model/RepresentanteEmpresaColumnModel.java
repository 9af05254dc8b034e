/*
 * Builds three columns for a representative's companies, in the order
 * RepresentanteEmpresaTableModel serves them: identifier, company name and active flag.
 */
package mentor.gui.frame.pessoas.representante.model;

import mentor.gui.components.table.StandardColumnModel;

public class RepresentanteEmpresaColumnModel extends StandardColumnModel {

    public RepresentanteEmpresaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Nome Empresa"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }
}
