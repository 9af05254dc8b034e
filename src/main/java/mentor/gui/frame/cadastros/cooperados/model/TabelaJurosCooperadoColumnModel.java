/*
 * Sets up the identifier, index, number of months and interest-rate columns that
 * TabelaJurosCooperadoTableModel fills at indexes 0 to 3. Both classes must keep the same order.
 */
package mentor.gui.frame.cadastros.cooperados.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of TabelaJurosCooperadoTableModel, one per model column index.
 */
public class TabelaJurosCooperadoColumnModel extends StandardColumnModel {

    public TabelaJurosCooperadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Índice"));
        addColumn(criaColuna(2, 10, true, "Nr. Meses"));
        addColumn(criaColuna(3, 10, true, "Alíquota Juros"));
    }
}
