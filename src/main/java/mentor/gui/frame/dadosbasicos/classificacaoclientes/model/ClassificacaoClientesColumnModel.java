/*
 * Builds two columns over ClassificacaoClientesTableModel: index 0 titled Identificador and index
 * 1 titled Descrição.
 */
package mentor.gui.frame.dadosbasicos.classificacaoclientes.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ClassificacaoClientesTableModel, one per model column index.
 */
public class ClassificacaoClientesColumnModel extends StandardColumnModel {

    public ClassificacaoClientesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
    }
}
