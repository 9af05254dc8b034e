/*
 * Lays out two columns, "Formato" then "Liberar", over the two model columns of
 * FormatoGerBITableModel.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import mentor.gui.components.table.StandardColumnModel;

public class FormatoGerBIColumnModel extends StandardColumnModel {

    public FormatoGerBIColumnModel()  {
        addColumn(criaColuna(0, 10, true, "Formato"));
        addColumn(criaColuna(1, 10, true, "Liberar"));
    }
}
