/*
 * Defines the five columns of the invoice observation table in the index order
 * NotasObservacoesTableModel reads: identifier, number, series, issue date and observation.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of NotasObservacoesTableModel, one per model column index.
 */
public class NotasObservacoesColumnModel extends StandardColumnModel {

    public NotasObservacoesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 10, true, "Série"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 10, true, "Observação"));
    }
}
