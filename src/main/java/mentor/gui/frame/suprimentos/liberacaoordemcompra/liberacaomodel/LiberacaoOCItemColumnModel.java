/*
 * Column headers for the release-item grid, with indexes 0 to 8 matching the value positions
 * returned by LiberacaoOCItemTableModel, where index 8 ("Liberar") is the editable release
 * checkbox.
 */
package mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel;

import mentor.gui.components.table.StandardColumnModel;

public class LiberacaoOCItemColumnModel extends StandardColumnModel {

    public LiberacaoOCItemColumnModel() {
        super();
        addColumn(criaColuna(0, 5, true, "ID"));
        addColumn(criaColuna(1, 5, true, "Id Cotação"));
        addColumn(criaColuna(2, 8, true, "Dt Emissão"));
        addColumn(criaColuna(3, 8, true, "Prev. Faturamento"));
        addColumn(criaColuna(4, 15, true, "Fornecedor"));
        addColumn(criaColuna(5, 10, true, "Espécie"));
        addColumn(criaColuna(6, 10, true, "Classificação"));
        addColumn(criaColuna(7, 5, true, "Valor"));
        // The last index must stay 8 to line up with the editable column in the table model.
        addColumn(criaColuna(8, 5, true, "Liberar"));
    }

}
