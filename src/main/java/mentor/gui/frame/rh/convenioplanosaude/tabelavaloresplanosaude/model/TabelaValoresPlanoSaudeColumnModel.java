/*
 * Defines the header row of the health-plan value table: three columns, in the same order as the
 * table model's column indexes 0 to 2.
 */
package mentor.gui.frame.rh.convenioplanosaude.tabelavaloresplanosaude.model;

import mentor.gui.components.table.StandardColumnModel;

public class TabelaValoresPlanoSaudeColumnModel extends StandardColumnModel {

    public TabelaValoresPlanoSaudeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Índice"));
        addColumn(criaColuna(1, 10, true, "Idade Ate "));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }

}
