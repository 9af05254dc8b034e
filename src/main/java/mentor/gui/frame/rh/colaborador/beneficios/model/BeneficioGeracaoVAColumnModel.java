/*
 * Defines six table columns built by criaColuna, ending with Desativar at index 5, the same index
 * BeneficioGeracaoVaTableModel reports as a Boolean and as editable.
 */
package mentor.gui.frame.rh.colaborador.beneficios.model;

import mentor.gui.components.table.StandardColumnModel;

public class BeneficioGeracaoVAColumnModel extends StandardColumnModel {

    public BeneficioGeracaoVAColumnModel() {

        addColumn(criaColuna(0, 20, true, "Nr. Registro"));
        addColumn(criaColuna(1, 50, true, "Nome"));
        addColumn(criaColuna(2, 20, true, "Periodo "));
        addColumn(criaColuna(3, 20, true, "Valor Vale"));
        addColumn(criaColuna(4, 20, true, "Valor Cesta"));
        addColumn(criaColuna(5, 20, true, "Desativar"));

    }
}
