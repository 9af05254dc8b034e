/*
 * Declares the four headed columns shown over PedidoRpsTableModel.
 */
package mentor.gui.frame.fiscal.nfeservico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of PedidoRpsTableModel, one per model column index.
 */
public class PedidoRpsColumnModel extends StandardColumnModel {

    /**
     * The header order matches the column indexes that the table model's getValueAt switches on.
     */
    public PedidoRpsColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Pedido"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 10, true, "Valor"));
    }
}
