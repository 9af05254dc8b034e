/*
 * Defines a two-column table layout, adding column 0 for the category identifier and then column 1
 * for its description.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamModFiscCatPessoaColumnModel extends StandardColumnModel {

    public ParamModFiscCatPessoaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Categoria Pessoa"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}
