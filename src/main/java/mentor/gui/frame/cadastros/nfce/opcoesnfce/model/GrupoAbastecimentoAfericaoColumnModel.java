/*
 * Declares three columns for the fueling calibration group grid: group identifier, group and
 * active flag, at indexes 0 to 2.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoAbastecimentoAfericaoColumnModel extends StandardColumnModel {

    public GrupoAbastecimentoAfericaoColumnModel() {
        addColumn(criaColuna(0, 15, false, "Id Grupo"));
        addColumn(criaColuna(1, 100, false, "Grupo"));
        addColumn(criaColuna(2, 10, false, "Ativo"));

    }

}
