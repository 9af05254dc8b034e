/*
 * Declares the five checklist item grid columns, in the table model's index order 0 to 4, each
 * built by criaColuna with width 10 and the flag true.
 */
package mentor.gui.frame.cadastros.checklist.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModCheckListItemColumnModel extends StandardColumnModel {

    public ModCheckListItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Observação"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
        addColumn(criaColuna(4, 10, true, "Avaliativo"));
    }

}
