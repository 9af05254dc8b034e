/*
 * Defines four table columns built by criaColuna: Nr. Registro, Nome, Periodo and Valor Transporte
 * at indexes 0 to 3.
 */
package mentor.gui.frame.rh.colaborador.beneficios.model;

import mentor.gui.components.table.StandardColumnModel;

public class BeneficioGeracaoVTColumnModel extends StandardColumnModel {

    public BeneficioGeracaoVTColumnModel() {

        addColumn(criaColuna(0, 20, true, "Nr. Registro"));
        addColumn(criaColuna(1, 50, true, "Nome"));
        addColumn(criaColuna(2, 20, true, "Periodo "));
        addColumn(criaColuna(3, 20, true, "Valor Transporte"));

    }

}
