/*
 * Declares six columns, indexes 0 to 5: id, person, union, admission date, registration number and
 * work card series; each index must match the getValueAt case with the same number.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColaboradorPontoColumnModel extends StandardColumnModel {

    public ColaboradorPontoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Pessoa"));
        addColumn(criaColuna(2, 30, true, "Sindicato"));
        addColumn(criaColuna(3, 15, true, "Data admissao"));
        addColumn(criaColuna(4, 15, true, "Número registro"));
        addColumn(criaColuna(5, 30, true, "Serie carteira profissional"));
    }
}
