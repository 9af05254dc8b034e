/*
 * Defines the three columns of the cost-center table; indices 0 to 2 match the cases of
 * TomadorCentroCustoTableModel.getValueAt (identifier, code, name).
 */
package mentor.gui.frame.pessoas.tomadorprestador.model;

import mentor.gui.components.table.StandardColumnModel;

public class TomadorCentroCustoColumnModel extends StandardColumnModel {

    public TomadorCentroCustoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Codigo"));
        addColumn(criaColuna(2, 80, true, "Centro de Custo"));
    }

}
