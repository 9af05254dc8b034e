/*
 * Declares two table columns in order, "Identificador" at index 0 and "Descrição" at index 1, each
 * built by the inherited criaColuna helper.
 */
package mentor.gui.frame.dadosbasicos.vendasgruposituacao.itemprevisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class RamoAtividadeItemPrevisaoGrupoSituacaoColumnModel extends StandardColumnModel{


    public RamoAtividadeItemPrevisaoGrupoSituacaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Descrição"));
    }


}
