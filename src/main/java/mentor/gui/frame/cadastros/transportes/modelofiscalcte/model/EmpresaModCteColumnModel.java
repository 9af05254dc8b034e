/*
 * Defines four table columns for a company listing, at indexes 0 to 3: identifier, company name,
 * CNPJ and city. They differ only in index and header.
 */
package mentor.gui.frame.cadastros.transportes.modelofiscalcte.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmpresaModCteColumnModel extends StandardColumnModel {

    public EmpresaModCteColumnModel() {

        addColumn(criaColuna(0, 15, true, "Identificador"));

        addColumn(criaColuna(1, 15, true, "Empresa"));

        addColumn(criaColuna(2, 15, true, "CNPJ"));

        addColumn(criaColuna(3, 15, true, "Cidade"));
    }
}
