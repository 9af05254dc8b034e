package mentor.gui.frame.framework.docrelatorios.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ParamsTableModel: identifier and class of the parameter.
 */
public class ParamsColumnModel extends StandardColumnModel {

    public ParamsColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Classe do Parâmetro"));
    }
}
