/*
 * Defines a two-column table layout headed "Até" and "Valor da hora", at column indexes 0 and 1.
 */
package mentor.gui.frame.cadastros.transportes.modelodiarias.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValorBaseDiariaColumnModel extends StandardColumnModel {

    public ValorBaseDiariaColumnModel() {

        addColumn(criaColuna(0, 20, true, "Até"));

        addColumn(criaColuna(1, 20, true, "Valor da hora"));
    }
}
