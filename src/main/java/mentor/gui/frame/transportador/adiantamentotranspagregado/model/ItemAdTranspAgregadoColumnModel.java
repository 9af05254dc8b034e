/*
 * Declares the four visible columns of the advance-item grid, "Parcela", "Valor", "Data
 * Vencimento" and "Nr Titulo", at indices 0 to 3, matching the columns
 * ItemAdTranspAgregadoTableModel serves.
 */
package mentor.gui.frame.transportador.adiantamentotranspagregado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemAdTranspAgregadoColumnModel extends StandardColumnModel {

    public ItemAdTranspAgregadoColumnModel() {

        addColumn(criaColuna(0, 10, true, "Parcela"));
        addColumn(criaColuna(1, 10, true, "Valor"));
        addColumn(criaColuna(2, 10, true, "Data Vencimento"));
        addColumn(criaColuna(3, 10, true, "Nr Titulo"));
    }
}
