/*
 * Lays out three columns, model indexes 0 to 2, for a collaborator table: identifier, registration
 * number and name.
 */
package mentor.gui.frame.rh.geracaoarquivos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColaboradorArquivoNISColumnModel extends StandardColumnModel {

    public ColaboradorArquivoNISColumnModel() {
        addColumn(this.criaColuna(0, 5, true, "identificador"));
        addColumn(this.criaColuna(1, 10, true, "Numero Registro"));
        addColumn(this.criaColuna(2, 10, true, "Nome"));
    }

}
