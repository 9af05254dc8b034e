/*
 * Sets up the two columns, start date and end date, of a table listing DRE periods.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import mentor.gui.components.table.StandardColumnModel;

public class DREColumnModel extends StandardColumnModel {

    public DREColumnModel() {
        addColumn(criaColuna(0, 30, true, "Data Inicial"));
        addColumn(criaColuna(1, 30, true, "Data Final"));
    }

}
