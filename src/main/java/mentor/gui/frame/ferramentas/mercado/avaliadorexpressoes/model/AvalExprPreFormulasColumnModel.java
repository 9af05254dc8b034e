/*
 * Defines three table columns, indexed 0 to 2 and headed identifier, key (Chave) and note
 * (Observacao), each built through criaColuna in order.
 */
package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model;

import mentor.gui.components.table.StandardColumnModel;

public class AvalExprPreFormulasColumnModel extends StandardColumnModel {

    public AvalExprPreFormulasColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Chave"));
        addColumn(criaColuna(2, 50, true, "Observacao"));
    }

}
