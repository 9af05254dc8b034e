/*
 * Declares the two columns, Descrição then CBO, that a table of function items shows, using the
 * inherited criaColuna helper.
 */
package mentor.gui.frame.rh.recrutamentoselecao.quadrovagas.model.funcaoitem;

import mentor.gui.components.table.StandardColumnModel;

public class FuncaoItemQuadroVagasColumnModel extends StandardColumnModel {

    public FuncaoItemQuadroVagasColumnModel() {
        addColumn(criaColuna(0, 20, true, "Descrição"));
        addColumn(criaColuna(1, 20, true, "CBO"));
    }
}
