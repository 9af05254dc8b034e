/*
 * Column model with two columns, headed "Nr. Receita" at index 0 and "CPF Responsável Técnico" at
 * index 1.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class DadosRecAgroColumnModel extends StandardColumnModel {

    public DadosRecAgroColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Receita"));
        addColumn(criaColuna(1, 10, true, "CPF Responsável Técnico"));
    }

}
