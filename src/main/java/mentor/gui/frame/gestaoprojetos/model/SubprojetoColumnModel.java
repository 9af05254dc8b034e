/*
 * Lays out the six subproject columns read by SubprojetoTableModel: row index, identifier,
 * description, start and end dates and completion percentage.
 */
package mentor.gui.frame.gestaoprojetos.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubprojetoColumnModel extends StandardColumnModel {

    public SubprojetoColumnModel() {

        addColumn(criaColuna(0, 5, true, "Indice"));

        addColumn(criaColuna(1, 5, true, "Identificador"));

        addColumn(criaColuna(2, 30, true, "Descrição"));

        addColumn(criaColuna(3, 15, true, "Inicio"));

        addColumn(criaColuna(4, 15, true, "Termino"));

        addColumn(criaColuna(5, 5, true, " % "));
    }

}
