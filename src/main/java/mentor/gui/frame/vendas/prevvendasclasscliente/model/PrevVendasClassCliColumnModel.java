/*
 * Declares the three columns, by index 0 to 2, of the customer-classification forecast table:
 * classification, percentage and forecast quantity.
 */
package mentor.gui.frame.vendas.prevvendasclasscliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevVendasClassCliColumnModel extends StandardColumnModel {

    public PrevVendasClassCliColumnModel() {
        addColumn(criaColuna(0, 15, true, "Classificação de Clientes"));
        addColumn(criaColuna(1, 10, true, "Porcentagem (%)"));
        addColumn(criaColuna(2, 10, true, "Qtde Prevista"));
    }
}
