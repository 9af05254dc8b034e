/*
 * Declares the three columns of the service order item table: code, identifier and description.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemOrdemServicoColumnModel extends StandardColumnModel {

    public ItemOrdemServicoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Codigo"));
        addColumn(criaColuna(1, 5, true, "Identificador"));
        addColumn(criaColuna(2, 40, true, "Descricao"));
    }

}
