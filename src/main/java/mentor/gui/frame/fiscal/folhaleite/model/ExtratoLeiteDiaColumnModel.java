/*
 * Sets up a three-column grid that lists milk quantity by date and day.
 */
package mentor.gui.frame.fiscal.folhaleite.model;

import mentor.gui.components.table.StandardColumnModel;

public class ExtratoLeiteDiaColumnModel extends StandardColumnModel {

    public ExtratoLeiteDiaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 10, true, "Dia"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
    }

}
