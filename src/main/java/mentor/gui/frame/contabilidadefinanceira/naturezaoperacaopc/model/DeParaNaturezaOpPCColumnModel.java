/*
 * Declares the four grid columns, model indexes 0 to 3, all built with the same arguments 20 and
 * true; index 3 is the one the frame turns into the search button.
 */
package mentor.gui.frame.contabilidadefinanceira.naturezaoperacaopc.model;

import mentor.gui.components.table.StandardColumnModel;

public class DeParaNaturezaOpPCColumnModel extends StandardColumnModel {

    public DeParaNaturezaOpPCColumnModel() {
        addColumn(criaColuna(0, 20, true, "Grupo da Conta"));
        addColumn(criaColuna(1, 20, true, "Código Conta Sped"));
        addColumn(criaColuna(2, 20, true, "Descricao Conta"));
        addColumn(criaColuna(3, 20, true, "Pesquisar"));
    }

}
