/*
 * Defines four columns at model indexes 0 to 3: id, name, observation text and active flag. Id and
 * name are created with false and the other two with true; the observation column is the widest at
 * 200.
 */
package mentor.gui.frame.cupomfiscal.opcoescupomfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ObservacoesFaturamentoCupomFiscalColumnModel extends StandardColumnModel {

    public ObservacoesFaturamentoCupomFiscalColumnModel() {
        addColumn(criaColuna(0, 10, false, "Id."));
        addColumn(criaColuna(1, 80, false, "Nome"));
        addColumn(criaColuna(2, 200, true, "Observacao"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
    }
}
