/*
 * Declares the table's four columns, series, number, issue date and taker CNPJ, at model indexes 0
 * to 3.
 */
package mentor.gui.frame.transportador.importarCte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImportarCteXmlAutorizadosColumnModel extends StandardColumnModel {

    public ImportarCteXmlAutorizadosColumnModel() {
        addColumn( criaColuna( 0, 5, true, "Série" ) );
        addColumn( criaColuna( 1, 15, true, "Número" ) );
        addColumn( criaColuna( 2, 15, true, "Data Emissão" ) );
        addColumn( criaColuna( 3, 35, true, "CNPJ Tomador" ) );
    }
}
