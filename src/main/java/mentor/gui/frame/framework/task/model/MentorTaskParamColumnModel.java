package mentor.gui.frame.framework.task.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the parameters of a task: name and value.
 */
public class MentorTaskParamColumnModel extends StandardColumnModel {

    public MentorTaskParamColumnModel() {
        addColumn(criaColuna(0, 20, true, "Parâmetro"));
        addColumn(criaColuna(1, 40, true, "Valor"));
    }
}
