/*
 * Defines one table column at index 0 headed "Email", created with width argument 30 and flag
 * true.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmailRelPessoaColumnModel extends StandardColumnModel{

    public EmailRelPessoaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Email"));
    }

}
