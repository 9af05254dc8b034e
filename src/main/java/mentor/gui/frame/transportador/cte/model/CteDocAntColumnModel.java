package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteDocAntColumnModel extends StandardColumnModel {

    public CteDocAntColumnModel() {
        addColumn(criaColuna(0, 30, true, "Emissor doc ant c te"));
        addColumn(criaColuna(1, 30, true, "Conjunto transportador"));
    }
}
