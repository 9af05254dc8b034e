/*
 * Six-column layout for return documents: note number, series, the two dates, customer/supplier at
 * width 50 and fiscal model at width 20, all others at width 10.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import mentor.gui.components.table.StandardColumnModel;

public class VODocumentoDevColumnModel extends StandardColumnModel {

    public VODocumentoDevColumnModel() {
        addColumn(criaColuna(0, 10, false, "Nr. Nota"));
        addColumn(criaColuna(1, 10, false, "Série"));
        addColumn(criaColuna(2, 10, false, "Data Emissão"));
        addColumn(criaColuna(3, 10, false, "Data Entrada Saída"));
        addColumn(criaColuna(4, 50, false, "Cliente/Fornecedor"));
        addColumn(criaColuna(5, 20, false, "Modelo Doc. Fiscal"));
    }
    
}
