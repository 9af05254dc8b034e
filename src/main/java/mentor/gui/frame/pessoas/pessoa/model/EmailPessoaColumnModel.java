/*
 * Declares the nine columns of the person email grid in index order 0 to 8, so each index lines up
 * with the same-numbered case in EmailPessoaTableModel: two text columns, then seven flag columns.
 */
package mentor.gui.frame.pessoas.pessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmailPessoaColumnModel extends StandardColumnModel {

    public EmailPessoaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Descrição"));
        addColumn(criaColuna(1, 30, true, "Email"));
        addColumn(criaColuna(2, 10, true, "Enviar NFe"));
        addColumn(criaColuna(3, 10, true, "Enviar CTe"));
        addColumn(criaColuna(4, 10, true, "Enviar MDFe"));
        addColumn(criaColuna(5, 10, true, "Enviar Relacionamentos"));
        addColumn(criaColuna(6, 20, true, "Enviar Cotacao/OC"));
        addColumn(criaColuna(7, 20, true, "Enviar Financeiro"));
        addColumn(criaColuna(8, 10, true, "Ativo"));
    }
}
