/*
 * Declares the two columns of the FGTS account table, with a wider first column.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class ContaFgtsColumnModel extends StandardColumnModel {

    /*
     Colunas: Instituição Financeira e Conta Corrente
     */
    public ContaFgtsColumnModel() {
        addColumn(criaColuna(0, 50, true, "Inst. Financeira"));
        addColumn(criaColuna(1, 20, true, "Conta Corrente"));
    }
}
