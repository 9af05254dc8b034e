/*
 * Defines a two-column table with Consultor and Finalização headers, both built by criaColuna at
 * size 10 and resizable.
 */
package mentor.gui.frame.framework.aboutmentor.model;

import mentor.gui.components.table.StandardColumnModel;

public class StatusTickAtendLogColumModel extends StandardColumnModel {

    public StatusTickAtendLogColumModel() {
        addColumn(criaColuna(0, 10, true, "Consultor"));
        addColumn(criaColuna(1, 10, true, "Finalização"));
    }
}
