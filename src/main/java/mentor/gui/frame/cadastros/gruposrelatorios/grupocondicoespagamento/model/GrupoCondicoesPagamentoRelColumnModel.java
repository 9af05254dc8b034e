/*
 * Defines a table column layout with two columns built through criaColuna: column 0 titled
 * "Identificador" at width 5, and column 1 titled "Descrição" at width 50.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocondicoespagamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoCondicoesPagamentoRelColumnModel extends StandardColumnModel {

    public GrupoCondicoesPagamentoRelColumnModel() {
        super();

        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }


}
