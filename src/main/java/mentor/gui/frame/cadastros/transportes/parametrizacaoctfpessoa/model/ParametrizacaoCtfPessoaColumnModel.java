/*
 * Lays out four person columns (identifier, name, CNPJ and state registration) indexed 0 to 3, in
 * the order the person table model returns them.
 */
package mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParametrizacaoCtfPessoaColumnModel extends StandardColumnModel {

    public ParametrizacaoCtfPessoaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 80, true, "Nome"));
        addColumn(criaColuna(2, 8, true, "CNPJ"));
        addColumn(criaColuna(3, 8, true, "Inscr. Estadual"));
    }
}
