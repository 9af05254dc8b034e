/*
 * Column layout for PragaAlvo tables: a resizable identifier column 80 pixels wide and a
 * description column 300 wide.
 */
package mentor.gui.frame.agronegocio.pragaalvo.model;

import mentor.gui.components.table.StandardColumnModel;

public class PragaAlvoColunmModel extends StandardColumnModel {

    public PragaAlvoColunmModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
    }
}
