/*
 * Declares four columns for the NFC-e discount group grid at indexes 0 to 3: group identifier,
 * group, and the maximum discount and surcharge percentages.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoDescontosNFCeOpcoesColumnModel extends StandardColumnModel {

    public GrupoDescontosNFCeOpcoesColumnModel() {
        addColumn(criaColuna(0, 10, false, "Id Grupo"));
        addColumn(criaColuna(1, 20, false, "Grupo"));
        addColumn(criaColuna(2, 20, false, "Perc. Maximo Desconto"));
        addColumn(criaColuna(3, 20, false, "Perc. Maximo Acrescimo"));

    }

}
