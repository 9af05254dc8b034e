/*
 * Three columns for the freight grid (city, state and freight percentage), with the same indices
 * that ParametrizacaoMTCFreteTableModel reads.
 */
package mentor.gui.frame.mercado.gestaovendas.mtc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParametrizacaoMTCFreteColumnModel extends StandardColumnModel {

    public ParametrizacaoMTCFreteColumnModel() {
        addColumn(criaColuna(0, 30, true, "Cidade"));
        addColumn(criaColuna(1, 10, true, "UF"));
        addColumn(criaColuna(2, 15, true, "Perc. Frete (%)"));
    }

}
