/*
 * Declares the five columns shown by TabPrecoCupomFormasPagTableModel: code, description, discount
 * %, surcharge % and default flag. They use the same indexes 0 to 4 that the table model reads.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import mentor.gui.components.table.StandardColumnModel;

public class TablPrecoCupomFormasPagColumnModel extends StandardColumnModel {

    public TablPrecoCupomFormasPagColumnModel() {
        addColumn(criaColuna(0, 15, false, "Código"));
        addColumn(criaColuna(1, 140, true, "Descrição"));
        addColumn(criaColuna(2, 25, false, "% Desconto"));
        addColumn(criaColuna(3, 25, false, "% Acréscimo"));
        addColumn(criaColuna(4, 25, false, "Padrão"));
    }

}
