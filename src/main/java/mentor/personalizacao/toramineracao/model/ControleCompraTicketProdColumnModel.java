/*
 * Defines a one-column table layout titled "Grade Cor" at index 0.
 */
package mentor.personalizacao.toramineracao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ControleCompraTicketProdColumnModel extends StandardColumnModel {

    public ControleCompraTicketProdColumnModel() {
        addColumn(criaColuna(0, 100, true, "Grade Cor"));
        
    }

}
