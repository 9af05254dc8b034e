/*
 * Column model with three columns, indexes 0 to 2, for the identifier, the code and the item type
 * description, each built by criaColuna.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoItemAvEstoqueColumnModel extends StandardColumnModel{
    public TipoItemAvEstoqueColumnModel() {
        addColumn(criaColuna(0, 15, false, "Id."));
        addColumn(criaColuna(1, 170, false, "Código"));
        addColumn(criaColuna(2, 170, false, "Tipo de Item"));
    }

}
