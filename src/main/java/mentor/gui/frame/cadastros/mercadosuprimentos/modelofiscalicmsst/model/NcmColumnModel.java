/*
 * Three-column table layout for NCM entries: identifier, code and description at indexes 0 to 2,
 * each created by criaColuna with 10 and true.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model;

import mentor.gui.components.table.StandardColumnModel;

public class NcmColumnModel extends StandardColumnModel {

    public NcmColumnModel() {
        addColumn(this.criaColuna(0, 10, true, "Identificador"));
        addColumn(this.criaColuna(1, 10, true, "Código"));
        addColumn(this.criaColuna(2, 10, true, "Descrição"));
    }

}
