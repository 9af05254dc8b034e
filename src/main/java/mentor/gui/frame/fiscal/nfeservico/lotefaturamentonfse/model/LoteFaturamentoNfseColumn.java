/*
 * Declares the six headed columns shown over LoteFaturamentoNfseTableModel.
 */
package mentor.gui.frame.fiscal.nfeservico.lotefaturamentonfse.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of LoteFaturamentoNfseTableModel, one per model column index.
 */
public class LoteFaturamentoNfseColumn extends StandardColumnModel {

    /**
     * The first argument of each criaColuna call is the index that the table model's getValueAt
     * switches on, so adding a column means changing both classes together.
     */
    public LoteFaturamentoNfseColumn() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 10, true, "Série"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 10, true, "Tomador"));
        addColumn(criaColuna(5, 10, true, "Valor"));
    }
}
