/*
 * Defines five columns for choosing notas to print as DANFE: series, number, issue date, person
 * and a print column.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaDanfeColumnModel extends StandardColumnModel {

    public NotaDanfeColumnModel() {
        addColumn(criaColuna(0, 20, true, "Série"));
        addColumn(criaColuna(1, 20, true, "Número"));
        addColumn(criaColuna(2, 20, true, "Data Emissão"));
        addColumn(criaColuna(3, 20, true, "Pessoa"));
        addColumn(criaColuna(4, 20, true, "Imprimir"));
    }

}
