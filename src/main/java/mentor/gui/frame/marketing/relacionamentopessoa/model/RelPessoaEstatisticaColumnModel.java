/*
 * Defines five plain columns indexed 0 to 4: person id, person name, city, UF and CPF/CNPJ.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelPessoaEstatisticaColumnModel extends StandardColumnModel {

    public RelPessoaEstatisticaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Id Pessoa"));
        addColumn(criaColuna(1, 15, true, "Pessoa"));
        addColumn(criaColuna(2, 15, true, "Cidade"));
        addColumn(criaColuna(3, 15, true, "UF"));
        addColumn(criaColuna(4, 15, true, "CPF/CNPJ"));
    }
}
