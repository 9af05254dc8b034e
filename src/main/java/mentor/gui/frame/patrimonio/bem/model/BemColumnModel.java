/*
 * Defines three asset table columns: identifier, asset code and description, in that order.
 */
package mentor.gui.frame.patrimonio.bem.model;

import mentor.gui.components.table.StandardColumnModel;

public class BemColumnModel extends StandardColumnModel {

    public BemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Código Bem"));
        addColumn(criaColuna(2, 30, true, "Descrição Bem"));
    }
}
