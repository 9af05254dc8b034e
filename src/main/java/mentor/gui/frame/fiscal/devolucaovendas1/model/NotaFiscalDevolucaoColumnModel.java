/*
 * Seven-column layout for the origin document grid, in the order NotaFiscalDevolucaoTableModel
 * returns values; the customer/supplier column is widest at 50 and the fiscal model column is 20.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaFiscalDevolucaoColumnModel extends StandardColumnModel {

    public NotaFiscalDevolucaoColumnModel() {
        // Column 0 shows the document kind, so own invoices, NFCe, orders and third-party invoices
        // can share one table.
        addColumn(criaColuna(0, 10, false, "Tipo")); 
        addColumn(criaColuna(1, 10, false, "Número"));
        addColumn(criaColuna(2, 10, false, "Série"));
        addColumn(criaColuna(3, 10, false, "Data Emissão"));
        addColumn(criaColuna(4, 10, false, "Data Entrada Saída"));
        addColumn(criaColuna(5, 50, false, "Cliente/Fornecedor"));
        addColumn(criaColuna(6, 20, false, "Modelo Doc. Fiscal"));
    }
    
}
