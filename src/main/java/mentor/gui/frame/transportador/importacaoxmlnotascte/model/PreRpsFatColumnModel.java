/*
 * Column model with seven columns on model indexes 0 to 6 for pre-RPS billing rows: id, date,
 * taker or provider, CNPJ, city, originating note and value.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import mentor.gui.components.table.StandardColumnModel;

public class PreRpsFatColumnModel extends StandardColumnModel {

    public PreRpsFatColumnModel() {
        addColumn(criaColuna(0, 2, true, "Identificador"));
        addColumn(criaColuna(1, 3, true, "Data"));
        addColumn(criaColuna(2, 25, true, "Tomador/Prestador"));
        addColumn(criaColuna(3, 25, true, "CNPJ"));
        addColumn(criaColuna(4, 25, true, "Cidade"));
        addColumn(criaColuna(5, 2, true, "NF Origem"));
        addColumn(criaColuna(6, 20, true, "Valor"));
    }
}
