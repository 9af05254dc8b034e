/*
 * Defines the two columns of a report-group table, an identifier column followed by a description
 * column.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoprodutosrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoClassProdutosRelColumnModel extends StandardColumnModel {

    public GrupoClassProdutosRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}
