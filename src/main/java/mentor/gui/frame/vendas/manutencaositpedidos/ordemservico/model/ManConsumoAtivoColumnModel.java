/*
 * Defines the four columns of the asset consumption table in the index order
 * ManConsumoAtivoTableModel reads: consumption identifier, equipment, date and quantity.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.ordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ManConsumoAtivoTableModel, one per model column index.
 */
public class ManConsumoAtivoColumnModel extends StandardColumnModel {

    public ManConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Ativo"));
        addColumn(criaColuna(1, 10, true, "Ativo"));
        addColumn(criaColuna(2, 10, true, "Data"));
        addColumn(criaColuna(3, 10, true, "Consumo"));
    }
}
