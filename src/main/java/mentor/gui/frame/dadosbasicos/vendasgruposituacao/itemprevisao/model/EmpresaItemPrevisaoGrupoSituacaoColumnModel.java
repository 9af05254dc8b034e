/*
 * Declares three table columns in order, "Identificador", "Empresa" and "Nome Fantasia", at
 * indices 0 to 2, each built by the inherited criaColuna helper.
 */
package mentor.gui.frame.dadosbasicos.vendasgruposituacao.itemprevisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmpresaItemPrevisaoGrupoSituacaoColumnModel extends StandardColumnModel{

    public EmpresaItemPrevisaoGrupoSituacaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Empresa"));
        addColumn(criaColuna(2, 20, true, "Nome Fantasia"));
    }

}
