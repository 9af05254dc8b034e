/*
 * Declares the three columns of the correction-item grid, in model order 0 to 2: tag, new value
 * and changed item number.
 */
package mentor.gui.frame.transportador.eventocartacorrecaocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class TagCartCorrecaoFilhoCTeColumnModel extends StandardColumnModel {

    public TagCartCorrecaoFilhoCTeColumnModel() {
        addColumn(criaColuna(0, 5, true, "Campo"));
        addColumn(criaColuna(1, 100, true, "Valor Alterado"));
        addColumn(criaColuna(2, 5, true, "Nr. Item Alterado"));
    }
}
