/*
 * Builds a two-column layout, adding columns 0 and 1 in order, with the same labels that
 * ParamModFiscCatPessoaColumnModel passes.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamModFiscClaPessoaColumnModel extends StandardColumnModel {

    public ParamModFiscClaPessoaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Categoria Pessoa"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}
