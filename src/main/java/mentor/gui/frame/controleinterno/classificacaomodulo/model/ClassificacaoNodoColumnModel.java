/*
 * Builds the id, description and classification columns in the order that
 * ClassificacaoBINodoTableModel serves them.
 */
package mentor.gui.frame.controleinterno.classificacaomodulo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ClassificacaoBINodoTableModel.
 */
public class ClassificacaoNodoColumnModel extends StandardColumnModel {

    public ClassificacaoNodoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Nodo"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
        addColumn(criaColuna(2, 30, true, "Classificação"));
    }
}
