/*
 * Defines a two-column table of date and reason; here the date column keeps criaColuna's plain
 * rendering.
 */
package mentor.gui.frame.framework.aboutmentor.model;

import mentor.gui.components.table.StandardColumnModel;

public class ReabTickAtendColumModel extends StandardColumnModel {

    public ReabTickAtendColumModel() {
        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 10, true, "Motivo"));
    }
}
