/*
 * Declares three columns for the product grid of an NFC-e fiscal model: an identifier, a code and
 * the NCM, at indexes 0 to 2.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoNFCeModeloFiscalColumnModel extends StandardColumnModel {

    public ProdutoNFCeModeloFiscalColumnModel() {
        addColumn(criaColuna(0, 15, false, "Id"));
        addColumn(criaColuna(1, 100, false, "Código"));
        addColumn(criaColuna(2, 100, false, "Ncm"));
    }

}
