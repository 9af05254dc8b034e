/*
 * Declares five columns for packaging rows: identifier, packaging code, opening date, closing date
 * and the inativa expedição flag. They sit at indexes 0 to 4, matching what
 * EmbalagemProdPreApurTableModel serves at each index.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmbalagemProdPreApurColumnModel extends StandardColumnModel {

    public EmbalagemProdPreApurColumnModel() {

        addColumn(criaColuna(0, 5, true, "Id. Emb. Produção"));
        addColumn(criaColuna(1, 5, true, "Código Embalagem"));
        addColumn(criaColuna(2, 20, true, "Data Abertura"));
        addColumn(criaColuna(3, 10, true, "Data Fechamento"));
        addColumn(criaColuna(4, 10, true, "Inativa Expedição"));

    }

}
