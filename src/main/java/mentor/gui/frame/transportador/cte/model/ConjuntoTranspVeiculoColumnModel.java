/*
 * Defines four columns, model indexes 0 to 3, matching ConjuntoTranspVeiculoTableModel's vehicle,
 * vehicle set, main plate and reference plate.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConjuntoTranspVeiculoColumnModel extends StandardColumnModel {

    public ConjuntoTranspVeiculoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Veiculo"));
        addColumn(criaColuna(1, 30, true, "Conjunto transportador"));
        addColumn(criaColuna(2, 30, true, "Placa principal"));
        addColumn(criaColuna(3, 30, true, "Placa Referência"));
    }
}
