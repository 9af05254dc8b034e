/*
 * Builds the column layout for a lot table: column 0 shows the identifier and column 1 the lot
 * date.
 */
package mentor.gui.frame.vendas.lotefaturamentonfe.model;

import mentor.gui.components.table.StandardColumnModel;

public class LoteFaturamentoColumnModel extends StandardColumnModel {

    public LoteFaturamentoColumnModel() {
        addColumn(criaColuna(0, 20, false, "Identificador"));
        addColumn(criaColuna(1, 20, false, "Data do Lote"));
    }

}
