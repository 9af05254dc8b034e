/*
 * Builds four table columns for model indexes 0 to 3, headed Protocolo, Recurso, Finalizado and
 * Descrição Técnica, added in that order.
 */
package mentor.gui.frame.controleinterno.versao.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelPessoaContVersaoColumnModel extends StandardColumnModel {

    public RelPessoaContVersaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Protocolo"));
        addColumn(criaColuna(1, 30, true, "Recurso"));
        addColumn(criaColuna(2, 10, true, "Finalizado"));
        addColumn(criaColuna(3, 70, true, "Descrição Técnica"));
    }
}
