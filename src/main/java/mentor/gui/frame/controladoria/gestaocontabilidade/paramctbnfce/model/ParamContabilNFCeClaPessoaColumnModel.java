/*
 * Defines a two-column table layout, an identifier and a person classification, each column built
 * with the inherited criaColuna helper.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamContabilNFCeClaPessoaColumnModel extends StandardColumnModel {

    public ParamContabilNFCeClaPessoaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Classificação Pessoa"));

    }
    

}
