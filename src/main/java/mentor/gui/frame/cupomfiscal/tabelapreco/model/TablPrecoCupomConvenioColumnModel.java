/*
 * Declares the description, person and CNPJ columns that TabPrecoCupomConvenioTableModel reads, in
 * the same index order 0 to 2.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import mentor.gui.components.table.StandardColumnModel;

public class TablPrecoCupomConvenioColumnModel extends StandardColumnModel {

    public TablPrecoCupomConvenioColumnModel() {
        addColumn(criaColuna(0, 100, true, "Descrição"));
        addColumn(criaColuna(1, 150, false, "Pessoa"));
        addColumn(criaColuna(2, 35, false, "CNPJ"));
    }

}
