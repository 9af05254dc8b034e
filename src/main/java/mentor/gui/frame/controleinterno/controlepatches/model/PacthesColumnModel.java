/*
 * Sets up the six columns, model indexes 0 to 5, that ControlePatchesFrame shows for each patch
 * entry: number, description, version, URL, person responsible and generation date.
 */
package mentor.gui.frame.controleinterno.controlepatches.model;

import mentor.gui.components.table.StandardColumnModel;

public class PacthesColumnModel extends StandardColumnModel {

    public PacthesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Numero"));
        addColumn(criaColuna(1, 10, true, "Descrição Patch"));
        addColumn(criaColuna(2, 10, true, "Versão Patch"));
        addColumn(criaColuna(3, 10, true, "URL"));
        addColumn(criaColuna(4, 10, true, "Responsavel"));
        addColumn(criaColuna(5, 10, true, "Data Geração"));
    }

}
