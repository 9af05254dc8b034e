/*
 * Declares the four headed columns shown over EscolherItemTercTableModel.
 */
package mentor.gui.frame.fiscal.notafiscal.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EscolherItemTercTableModel, one per model column index.
 */
public class EscolherItemTercColumnModel extends StandardColumnModel {

    /**
     * The header order matches the column indexes that the table model reads, with "Saldo" at
     * index 3 over the row's "saldo" entry.
     */
    public EscolherItemTercColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Item"));
        addColumn(criaColuna(1, 10, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Grade"));
        addColumn(criaColuna(3, 10, true, "Saldo"));
    }
}
