/*
 * Defines a description column and a value column, the two columns BIParamOpcionalTableModel
 * reports.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import mentor.gui.components.table.StandardColumnModel;

public class BIParamOpcionalColumnModel extends StandardColumnModel {

    public BIParamOpcionalColumnModel() {
        addColumn(criaColuna(0, 50, true, "Descrição"));
        addColumn(criaColuna(1, 10, true, "Valor"));
    }

}
