/*
 * Defines a two-column table layout, ID then sector, built with the inherited criaColuna helper.
 */
package mentor.gui.frame.marketing.pesquisa.model;

import mentor.gui.components.table.StandardColumnModel;

public class SetorUsuarioColumnModel extends StandardColumnModel {

    public SetorUsuarioColumnModel() {
        addColumn(criaColuna(0, 10, true, "ID"));
        addColumn(criaColuna(1, 30, true, "Setor"));
    }
}
