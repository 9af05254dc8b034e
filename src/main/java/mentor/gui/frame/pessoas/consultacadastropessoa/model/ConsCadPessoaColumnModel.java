package mentor.gui.frame.pessoas.consultacadastropessoa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the registrations returned by the state tax office, in the order of
 * ConsCadPessoaTableModel.
 */
public class ConsCadPessoaColumnModel extends StandardColumnModel {

    public ConsCadPessoaColumnModel() {
        addColumn(criaColuna(0, 30, true, "CNPJ/CPF"));
        addColumn(criaColuna(1, 30, true, "Inscrição Estadual"));
        addColumn(criaColuna(2, 80, true, "Nome"));
        addColumn(criaColuna(3, 60, true, "Nome Fantasia"));
        addColumn(criaColuna(4, 30, true, "Situação"));
        addColumn(criaColuna(5, 10, true, "UF"));
    }
}
