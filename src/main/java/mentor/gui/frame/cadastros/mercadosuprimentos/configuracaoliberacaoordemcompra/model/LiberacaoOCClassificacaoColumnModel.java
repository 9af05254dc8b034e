/*
 * Declares the four columns of the classification-limits table, in the index order 0 to 3 that
 * LiberacaoOCClassificacaoTableModel uses: id, classification, minimum value, maximum value.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class LiberacaoOCClassificacaoColumnModel extends StandardColumnModel {

    public LiberacaoOCClassificacaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Classificação"));
        addColumn(criaColuna(1, 30, true, "Classificação"));
        addColumn(criaColuna(2, 10, true, "Valor Minimo"));
        addColumn(criaColuna(3, 10, true, "Valor Maximo"));
    }
}
