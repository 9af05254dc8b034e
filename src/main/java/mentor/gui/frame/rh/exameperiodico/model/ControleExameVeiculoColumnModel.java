/*
 * Declares the two grid columns, Placa then Marca/Modelo, in the order
 * ControleExameVeiculoTableModel serves their values.
 */
package mentor.gui.frame.rh.exameperiodico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ControleExameVeiculoColumnModel extends StandardColumnModel {

    public ControleExameVeiculoColumnModel() {
        addColumn(criaColuna(0, 30, true, " Placa "));
        addColumn(criaColuna(1, 30, true, " Marca/Modelo "));
    }
}
