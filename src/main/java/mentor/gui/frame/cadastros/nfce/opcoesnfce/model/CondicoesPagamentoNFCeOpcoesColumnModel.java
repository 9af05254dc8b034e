/*
 * Declares five columns for the NFC-e payment condition grid, at indexes 0 to 4: the condition
 * identifier and name, its payment means, its NFe payment type and an active flag.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class CondicoesPagamentoNFCeOpcoesColumnModel extends StandardColumnModel {

    public CondicoesPagamentoNFCeOpcoesColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id Condição Pagamento"));
        addColumn(criaColuna(1, 100, true, "Condição Pagamento"));
        addColumn(criaColuna(2, 100, true, "Meio Pagamento"));
        addColumn(criaColuna(3, 100, true, "Tipo Pagamento NFe"));
        addColumn(criaColuna(4, 15, true, "Ativo"));
    }
}
