/*
 * Declares the seven columns of the transported-vehicles table, from identifier and chassis
 * through colour, brand/model code, unit value and unit freight, each bound to the model index
 * given first.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteVeiculosTransportadosColumnModel extends StandardColumnModel {

    public CteVeiculosTransportadosColumnModel() {

        // The first two columns get a width value of 50, the remaining five get 25.
        addColumn(criaColuna(0, 50, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Chassi do Veículo"));
        addColumn(criaColuna(2, 25, true, "Código do Veículo"));
        addColumn(criaColuna(3, 25, true, "Descrição da Cor"));
        addColumn(criaColuna(4, 25, true, "Código Marca Modelo"));
        addColumn(criaColuna(5, 25, true, "Valor Unitário do Veículo"));
        addColumn(criaColuna(6, 25, true, "Frete Unitário"));
    }

}
