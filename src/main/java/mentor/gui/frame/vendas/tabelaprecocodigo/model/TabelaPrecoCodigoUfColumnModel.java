/*
 * Column set for a state grid showing identifier, abbreviation, description and active flag, bound
 * to model columns 0 to 3.
 */
package mentor.gui.frame.vendas.tabelaprecocodigo.model;

import mentor.gui.components.table.StandardColumnModel;

public class TabelaPrecoCodigoUfColumnModel
        extends StandardColumnModel {

    public TabelaPrecoCodigoUfColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Sigla"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
    }

}
