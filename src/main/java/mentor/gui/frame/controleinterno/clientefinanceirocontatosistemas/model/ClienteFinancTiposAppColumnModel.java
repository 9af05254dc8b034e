package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Column model with identifier, description and active flag at model indexes 0 to 2.
 */
public class ClienteFinancTiposAppColumnModel extends StandardColumnModel {

    public ClienteFinancTiposAppColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }
}
