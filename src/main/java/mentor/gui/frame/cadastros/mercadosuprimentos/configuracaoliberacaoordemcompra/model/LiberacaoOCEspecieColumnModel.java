/*
 * Declares the four columns of the species-limits table, indices 0 to 3: identifier, species name,
 * minimum value, maximum value.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class LiberacaoOCEspecieColumnModel extends StandardColumnModel {

    public LiberacaoOCEspecieColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Especie"));
        addColumn(criaColuna(2, 10, true, "Valor Minimo"));
        addColumn(criaColuna(3, 10, true, "Valor Maximo"));
    }
}
