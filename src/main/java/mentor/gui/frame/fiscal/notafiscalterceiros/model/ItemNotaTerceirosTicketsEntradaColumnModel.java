/*
 * Defines six headers for entry tickets linked to invoice items: ticket id, supplier, ticket date,
 * manufacturing lot id and lot, and net scale weight, each created with true and no editor
 * component.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotaTerceirosTicketsEntradaColumnModel extends StandardColumnModel {

    public ItemNotaTerceirosTicketsEntradaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Ticket"));
        addColumn(criaColuna(1, 40, true, "Fornecedor"));
        addColumn(criaColuna(2, 20, true, "Data Ticket"));
        addColumn(criaColuna(3, 20, true, "Id. Lote Fab."));
        addColumn(criaColuna(4, 20, true, "Lote Fabricação"));
        addColumn(criaColuna(5, 15, true, "Peso Liq. Balança"));

    }
}
