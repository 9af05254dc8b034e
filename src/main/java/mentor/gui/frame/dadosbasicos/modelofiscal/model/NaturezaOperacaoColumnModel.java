/*
 * Sets the four columns of the operation nature table (id, nature, fiscal document and active
 * flag), each built with false as criaColuna's third argument.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class NaturezaOperacaoColumnModel extends StandardColumnModel {

    public NaturezaOperacaoColumnModel() {
        addColumn(criaColuna(0, 15, false, "Id. Nat. Operação"));
        addColumn(criaColuna(1, 100, false, "Natureza Operação"));
        addColumn(criaColuna(2, 100, false, "Documento Fiscal"));
        addColumn(criaColuna(3, 100, false, "Ativo"));
    }
}
