/*
 * Sets up three columns (function id, function name and quantity) at model indexes 0 to 2, with
 * widths 5, 20 and 5.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class FuncoesEvtOsProdLinhaProdColumnModel extends StandardColumnModel {

    public FuncoesEvtOsProdLinhaProdColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id Função"));
        addColumn(criaColuna(1, 20, true, "Função"));
        addColumn(criaColuna(2, 5, true, "Quantidade"));
    }
}
