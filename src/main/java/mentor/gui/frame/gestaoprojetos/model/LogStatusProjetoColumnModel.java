/*
 * Builds the five-column layout of a project's status log table (status, start and end date-times,
 * time spent and user), with model indexes 0 to 4 matching what LogStatusProjetoTableModel
 * returns.
 */
package mentor.gui.frame.gestaoprojetos.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogStatusProjetoColumnModel extends StandardColumnModel {

    public LogStatusProjetoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Status"));
        addColumn(criaColuna(1, 10, true, "Data Inicial"));
        addColumn(criaColuna(2, 10, true, "Data Final"));
        addColumn(criaColuna(3, 10, true, "Tempo"));
        addColumn(criaColuna(4, 20, true, "Usuario"));
    }
}
