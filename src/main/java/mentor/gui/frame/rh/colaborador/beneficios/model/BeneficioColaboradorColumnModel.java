/*
 * Defines six table columns, indexes 0 to 5, each built by criaColuna: Id, Nr. Registro, Nome,
 * Periodo, Valor Vale and Valor Cesta.
 */
package mentor.gui.frame.rh.colaborador.beneficios.model;

import mentor.gui.components.table.StandardColumnModel;

public class BeneficioColaboradorColumnModel extends StandardColumnModel {

    public BeneficioColaboradorColumnModel() {

        addColumn(criaColuna(0, 20, true, "Id"));
        addColumn(criaColuna(1, 50, true, "Nr. Registro"));
        addColumn(criaColuna(2, 80, true, "Nome"));
        addColumn(criaColuna(3, 20, true, "Periodo "));
        addColumn(criaColuna(4, 20, true, "Valor Vale"));
        addColumn(criaColuna(5, 20, true, "Valor Cesta"));

    }

}
