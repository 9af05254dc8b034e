/*
 * Declares the four headed columns shown over ItemServicoRPSRPSTableModel.
 */
package mentor.gui.frame.fiscal.nfeservico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemServicoRPSRPSTableModel, one per model column index.
 */
public class ItemServicoRPSRPSColumnModel extends StandardColumnModel {

    /**
     * The header order matches the column indexes that the table model reads and writes.
     */
    public ItemServicoRPSRPSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Serviço"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Valor"));
    }
}
