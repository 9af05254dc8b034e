/*
 * Sets up a three-column table layout for grouped formulation characteristics: identifier,
 * characteristic and item count, mapped to model indexes 0, 1 and 2.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoCaractFormCaracColumnModel extends StandardColumnModel {

    public GrupoCaractFormCaracColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Caracteristica"));
        addColumn(criaColuna(2, 80, true, "Nr. Itens"));
    }

}
