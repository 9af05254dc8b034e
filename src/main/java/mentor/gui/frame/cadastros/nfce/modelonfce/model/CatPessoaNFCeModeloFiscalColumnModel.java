/*
 * Declares two columns for the person category grid of an NFC-e fiscal model: the category
 * identifier at index 0 and the category at index 1.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class CatPessoaNFCeModeloFiscalColumnModel extends StandardColumnModel {

    public CatPessoaNFCeModeloFiscalColumnModel() {
        addColumn(criaColuna(0, 15, false ,"Id. Cat. Pessoa"));
        addColumn(criaColuna(1, 100, false,"Categoria Pessoa"));
    }
}
