/*
 * Declares six columns of the RPS table: identifier, number, series, issue date, service value and
 * net value. The indices used are 0 to 3 and then 5 and 6. Index 4 is skipped, so no column here
 * shows the backing model's fifth value.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import mentor.gui.components.table.StandardColumnModel;

public class RpsPgtoAgregColumnModel extends StandardColumnModel {

    public RpsPgtoAgregColumnModel() {
        
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 7, true, "Série"));
        addColumn(criaColuna(3, 7, true, "Data Emissão"));
        addColumn(criaColuna(5, 10, true, "Valor Serviço"));
        addColumn(criaColuna(6, 10, true, "Valor Liquido"));
        
        
    }
}
