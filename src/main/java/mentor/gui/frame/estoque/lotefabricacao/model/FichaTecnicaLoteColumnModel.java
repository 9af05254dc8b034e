/*
 * Sets up two table columns, headed Descrição and Valor, at model indexes 0 and 1.
 */
package mentor.gui.frame.estoque.lotefabricacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class FichaTecnicaLoteColumnModel extends StandardColumnModel {

    public FichaTecnicaLoteColumnModel() {

        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(criaColuna(1, 40, true, "Valor"));

    }

}
