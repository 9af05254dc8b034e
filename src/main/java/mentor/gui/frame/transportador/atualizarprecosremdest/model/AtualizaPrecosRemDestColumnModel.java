/*
 * Sets up the two table columns, model indexes 0 and 1, headed for a freight component and its
 * percentage variation.
 */
package mentor.gui.frame.transportador.atualizarprecosremdest.model;

import mentor.gui.components.table.StandardColumnModel;

public class AtualizaPrecosRemDestColumnModel extends StandardColumnModel {

    public AtualizaPrecosRemDestColumnModel() {
        addColumn(criaColuna(0, 50, true, "Componente Frete"));
        addColumn(criaColuna(1, 50, true, "Percentual Variação"));
    }

}
