/*
 * Column layout of five columns, indices 0 to 4, for a grid of service records: identifier,
 * number, series, issue date and service value.
 */
package mentor.gui.frame.transportador.atualizarfaturacte.model;

import mentor.gui.components.table.StandardColumnModel;

public class AtualizarRpsColumnModel extends StandardColumnModel {

    public AtualizarRpsColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 7, true, "Série"));
        addColumn(criaColuna(3, 7, true, "Data Emissão"));
        addColumn(criaColuna(4, 10, true, "Valor Serviço"));
    }
}
