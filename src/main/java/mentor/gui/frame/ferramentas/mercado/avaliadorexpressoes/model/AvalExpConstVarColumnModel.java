/*
 * Defines the six columns of a table, indexed 0 to 5 in order: identifier, type, description,
 * constant, origin and variable. Each column is built by criaColuna with its header text.
 */
package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model;

import mentor.gui.components.table.StandardColumnModel;

public class AvalExpConstVarColumnModel extends StandardColumnModel {

    public AvalExpConstVarColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Tipo"));
        addColumn(criaColuna(2, 40, true, "Descrição"));
        addColumn(criaColuna(3, 40, true, "Constante"));
        addColumn(criaColuna(4, 40, true, "Origem"));
        addColumn(criaColuna(5, 40, true, "Variavel"));
    }

}
