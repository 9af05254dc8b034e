/*
 * Defines seven columns for averbação errors, indexes 0 to 6. They match the averbação table minus
 * the protocol column, so each later index shifts down by one, and the numeric argument is 5 or
 * 10.
 */
package mentor.gui.frame.transportador.averbacaocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ErroAverbacaoColumnModel extends StandardColumnModel {

    public ErroAverbacaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 5, true, "Tipo"));
        addColumn(criaColuna(2, 10, true, "Data"));
        addColumn(criaColuna(3, 5, true, "Id. CTe"));
        addColumn(criaColuna(4, 10, true, "Nº CTe"));
        addColumn(criaColuna(5, 10, true, "Série"));
        addColumn(criaColuna(6, 10, true, "Dt. Emissão CTe"));
    }
}
