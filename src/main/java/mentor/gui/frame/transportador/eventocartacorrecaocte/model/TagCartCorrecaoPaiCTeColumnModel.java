/*
 * Declares the single column of the correction group grid, headed Grupo, at model index 0.
 */
package mentor.gui.frame.transportador.eventocartacorrecaocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class TagCartCorrecaoPaiCTeColumnModel extends StandardColumnModel {

    public TagCartCorrecaoPaiCTeColumnModel() {
        addColumn(criaColuna(0, 5, true, "Grupo"));
    }
}
