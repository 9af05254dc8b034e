/*
 * Declares three columns for the NFC-e cancellation group grid: group identifier, group and active
 * flag, at indexes 0 to 2.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoCancelamentoNFCeOpcoesColumnModel extends StandardColumnModel {

    public GrupoCancelamentoNFCeOpcoesColumnModel() {
        addColumn(criaColuna(0, 15, false, "Id Grupo"));
        addColumn(criaColuna(1, 50, false, "Grupo"));
        addColumn(criaColuna(2, 10, false, "Ativo"));

    }

}
