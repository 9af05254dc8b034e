/*
 * Defines two columns of width 100 that pair each supplier with an email address.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmailFornecedorColumnModel extends StandardColumnModel {

    public EmailFornecedorColumnModel() {
        addColumn(criaColuna(0, 100, true, "Fornecedor"));
        addColumn(criaColuna(1, 100, true, "Email"));
    }

}
