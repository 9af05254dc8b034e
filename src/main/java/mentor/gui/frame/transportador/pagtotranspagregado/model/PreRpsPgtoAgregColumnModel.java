/*
 * Declares four columns of the pre-RPS table: identifier, note number, issue date and freight
 * value. Their indices are 0, 1, 3 and 5, so the backing model must answer at least six indices.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import mentor.gui.components.table.StandardColumnModel;

public class PreRpsPgtoAgregColumnModel extends StandardColumnModel {

    public PreRpsPgtoAgregColumnModel() {
        
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Nr. Nota"));
        addColumn(criaColuna(3, 7, true, "Data Emissão"));
        addColumn(criaColuna(5, 10, true, "Valor Frete"));
        
        
    }
}
