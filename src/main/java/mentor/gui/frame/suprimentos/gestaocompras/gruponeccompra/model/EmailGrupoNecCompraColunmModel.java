/*
 * Builds the two visible columns, labelled Identificador and E-mail, bound to model indexes 0 and
 * 1.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EmailGrupoNecCompraTableModel, one per model column index.
 */
public class EmailGrupoNecCompraColunmModel extends StandardColumnModel {

    public EmailGrupoNecCompraColunmModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "E-mail"));
    }
}
