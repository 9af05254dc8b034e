/*
 * Lays out four product columns whose model indices 0 to 3 match ProdutoTableModel's identifier,
 * auxiliary code, name and unit values.
 */
package mentor.gui.frame.fiscal.importarnfe.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoColumnModel extends StandardColumnModel {

    /**
     * Cria um modelo de coluna com valores padrões
     *
     */
    public ProdutoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód.Auxiliar"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
        addColumn(criaColuna(3, 15, true, "Unidade"));
    }

}
