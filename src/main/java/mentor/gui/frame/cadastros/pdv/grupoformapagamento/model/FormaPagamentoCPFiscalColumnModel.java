/*
 * Defines two table columns, Identificador and Descricao, built by the inherited criaColuna at
 * indexes 0 and 1.
 */
package mentor.gui.frame.cadastros.pdv.grupoformapagamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class FormaPagamentoCPFiscalColumnModel extends StandardColumnModel {


    public FormaPagamentoCPFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descricao"));
    }
}
