/*
 * Declares the six employer columns, identifier, name, CNPJ, tax classification, legal nature and
 * status, in the order SaneamentoEmpregadorTableModel serves them.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaneamentoEmpregadorColumnModel extends StandardColumnModel {

    public SaneamentoEmpregadorColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Nome"));
        addColumn(criaColuna(2, 10, true, "CNPJ"));
        addColumn(criaColuna(3, 30, true, "Class. Trib"));
        addColumn(criaColuna(4, 40, true, "Nat. Juridica"));
        addColumn(criaColuna(5, 40, true, "STATUS"));

    }
}
