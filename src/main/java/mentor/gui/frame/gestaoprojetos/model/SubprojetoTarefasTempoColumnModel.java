/*
 * Defines the two columns of a task's time entries, start date and end date, at model indexes 0
 * and 1.
 */
package mentor.gui.frame.gestaoprojetos.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubprojetoTarefasTempoColumnModel extends StandardColumnModel {

    public SubprojetoTarefasTempoColumnModel() {

        addColumn(criaColuna(0, 10, true, "Data Inicial"));

        addColumn(criaColuna(1, 10, true, "Data Final"));
    }

}
