/*
 * Declares four columns for the NFC-e payment type grid at indexes 0 to 3: type identifier, type,
 * and whether it allows change and requires identification.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoPagNFCeOpcoesColumnModel extends StandardColumnModel {

    public TipoPagNFCeOpcoesColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id Tipo Pagamento"));
        addColumn(criaColuna(1, 100, true, "Tipo Pagamento"));
        addColumn(criaColuna(2, 30, true, "Permite Troco"));
        addColumn(criaColuna(3, 30, true, "Obrigar Identificacao"));
    }
}
