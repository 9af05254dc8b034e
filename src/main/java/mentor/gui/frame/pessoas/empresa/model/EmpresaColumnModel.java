/*
 * Column model for a company table with four columns: id, company name, CNPJ and city, each added
 * in model order 0 to 3.
 */
package mentor.gui.frame.pessoas.empresa.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmpresaColumnModel extends StandardColumnModel {


    public EmpresaColumnModel() {
        addColumn(criaColuna( 0, 12, true, "Id." ));
        addColumn(criaColuna( 1, 50, true, "Empresa" ));
        addColumn(criaColuna( 2, 20, true, "CNPJ" ));
        addColumn(criaColuna( 3, 20, true, "Cidade" ));
    }
}
