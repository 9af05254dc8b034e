/*
 * Lays out five plain columns for a formula product grid, at model indexes 0 to 4 and each of
 * width 15: id, product id, auxiliary code, product and description.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import mentor.gui.components.table.StandardColumnModel;

public class GradeFormulaProdutoColumnModel extends StandardColumnModel {

    public GradeFormulaProdutoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Id Produto"));
        addColumn(criaColuna(2, 15, true, "Cód Auxiliar"));
        addColumn(criaColuna(3, 15, true, "Produto"));
        addColumn(criaColuna(4, 15, true, "Descrição"));
    }
}
