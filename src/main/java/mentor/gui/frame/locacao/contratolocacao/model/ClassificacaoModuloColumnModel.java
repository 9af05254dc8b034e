/*
 * Defines the three visible columns of the classification table, bound in order to model indexes
 * 0, 1 and 2 of ClassificacaoModuloTableModel.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClassificacaoModuloColumnModel extends StandardColumnModel {

    public ClassificacaoModuloColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Classificação"));
        addColumn(criaColuna(1, 10, true, "Classificação"));
        addColumn(criaColuna(2, 20, true, "Valor"));
    }
}
