/*
 * Builds the header layout for the vacation-days item grid: six columns, indices 0 to 5, in the
 * order ItemDiasGozoTableModel serves them, each with its display title.
 */
package mentor.gui.frame.rh.diasgozoferias.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemDiasGozoColumnModel extends StandardColumnModel {

    public ItemDiasGozoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Índice"));
        addColumn(criaColuna(1, 20, true, "Número de Dias de Faltas"));
        addColumn(criaColuna(2, 20, true, "Número de Dias de Gozo de Férias"));
        addColumn(criaColuna(3, 10, true, "Codigo"));
        addColumn(criaColuna(4, 30, true, "Evento"));
        addColumn(criaColuna(5, 10, true, "Pesquisar"));
    }

}
