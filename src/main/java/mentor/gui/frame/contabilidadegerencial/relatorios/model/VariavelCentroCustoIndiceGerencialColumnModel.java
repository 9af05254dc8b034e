/*
 * Column layout matching VariavelCentroCustoIndiceGerencialTableModel, with index 2 holding the
 * button that opens the cost center search.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class VariavelCentroCustoIndiceGerencialColumnModel extends StandardColumnModel {

    public VariavelCentroCustoIndiceGerencialColumnModel() {
        addColumn(criaColuna(0, 20, true, "Variavel"));
        addColumn(criaColuna(1, 40, true, "Valor"));
        addColumn(criaColuna(2, 30, true, "Pesq. Centro Custo"));
    }
}
