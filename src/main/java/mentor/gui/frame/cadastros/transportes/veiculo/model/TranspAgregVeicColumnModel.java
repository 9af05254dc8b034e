/*
 * Builds a five-column table model through the inherited criaColuna helper, where "Transportador"
 * gets 30 as its second argument and every other column gets 10.
 */
package mentor.gui.frame.cadastros.transportes.veiculo.model;

import mentor.gui.components.table.StandardColumnModel;

public class TranspAgregVeicColumnModel extends StandardColumnModel {

    public TranspAgregVeicColumnModel() {
        super();
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Transportador"));
        addColumn(criaColuna(2, 10, true, "CNPJ"));
        addColumn(criaColuna(3, 10, true, "Data"));
        addColumn(criaColuna(4, 10, true, "Data Final"));
    }

}
