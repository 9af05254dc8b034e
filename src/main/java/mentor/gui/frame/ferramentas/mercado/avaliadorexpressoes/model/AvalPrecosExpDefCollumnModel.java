/*
 * Defines three table columns, indexed 0 to 2, for identifier, description and key, each passed
 * the same second argument 10.
 */
package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model;

import mentor.gui.components.table.StandardColumnModel;

public class AvalPrecosExpDefCollumnModel extends StandardColumnModel {

    public AvalPrecosExpDefCollumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Chave"));
    }
}
