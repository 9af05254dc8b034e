/*
 * Declares the three columns of the activity description table: initial period, final period and
 * PPE usage.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class DescricaoAtividadesColumnModel extends StandardColumnModel {

    public DescricaoAtividadesColumnModel() {
        addColumn(criaColuna(0, 20, true, "Periodo Inicial"));
        addColumn(criaColuna(1, 10, true, "Periodo Final"));
        addColumn(criaColuna(2, 20, true, "Utilização EPI"));
    }
}
