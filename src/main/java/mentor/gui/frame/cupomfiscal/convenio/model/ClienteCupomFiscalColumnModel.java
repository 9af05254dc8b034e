/*
 * Builds, in display order, the Identificador, Pessoa and Plano Conta columns for model indexes 0,
 * 1 and 2.
 */
package mentor.gui.frame.cupomfiscal.convenio.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ClienteCupomFiscalTableModel, one per model column index.
 */
public class ClienteCupomFiscalColumnModel extends StandardColumnModel {

    public ClienteCupomFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "Plano Conta"));
    }
}
