/*
 * Declares five columns, indexed 0 to 4, for identifier, event date, collaborator, asset and
 * product with colour, with widths 20, 20, 50, 50 and 50.
 */
package mentor.gui.frame.pcp.preeventooslinhaproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class PreEventoOsLinhaProducaoOutrosColumnModel extends StandardColumnModel {

    public PreEventoOsLinhaProducaoOutrosColumnModel() {

        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Data do Evento"));
        addColumn(criaColuna(2, 50, true, "Colaborador"));
        addColumn(criaColuna(3, 50, true, "Ativo"));
        addColumn(criaColuna(4, 50, true, "Produto/Grade Cor"));

    }

}
