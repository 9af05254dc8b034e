/*
 * Sets up the three columns of the variable and cost-center table: variable name, cost-center
 * value and a search button column.
 */
package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class VariavelCentroCustoMetaControleGerencialColumnModel extends StandardColumnModel {

    public VariavelCentroCustoMetaControleGerencialColumnModel() {

        addColumn(criaColuna(0, 20, true, "Variavel"));
        addColumn(criaColuna(1, 40, true, "Valor"));
        addColumn(criaColuna(2, 30, true, "Pesq. Centro Custo"));
    }

}
