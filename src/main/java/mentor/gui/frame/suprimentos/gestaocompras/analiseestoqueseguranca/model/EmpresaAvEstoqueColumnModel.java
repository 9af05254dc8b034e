/*
 * Column model with three columns, indexes 0 to 2, for an identifier, the company name and its
 * CNPJ, each built by the inherited criaColuna helper.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmpresaAvEstoqueColumnModel extends StandardColumnModel{
    public EmpresaAvEstoqueColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 20, false, "Empresa"));
        addColumn(criaColuna(2, 20, false, "CNPJ"));
    }

}
