/*
 * Defines the column layout for a three-column table headed ID, Sigla and Descrição, built once in
 * the constructor.
 */
package mentor.gui.frame.dadosendereco.unidadefederativa.model;

import mentor.gui.components.table.StandardColumnModel;

public class UFColumnModel extends StandardColumnModel {

    public UFColumnModel() {
        addColumn(criaColuna(0, 10, true, "ID"));
        addColumn(criaColuna(1, 10, true, "Sigla"));
        addColumn(criaColuna(2, 10, true, "Descrição"));

    }

}
