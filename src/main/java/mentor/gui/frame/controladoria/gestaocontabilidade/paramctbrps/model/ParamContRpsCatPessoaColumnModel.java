/*
 * Defines a two-column table layout, an identifier and a description, each column built with the
 * inherited criaColuna helper.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamContRpsCatPessoaColumnModel extends StandardColumnModel {

    public ParamContRpsCatPessoaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Categoria Pessoa"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }
}
