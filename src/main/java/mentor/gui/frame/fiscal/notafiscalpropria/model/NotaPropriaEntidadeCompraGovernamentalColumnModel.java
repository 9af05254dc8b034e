/*
 * Defines the columns of a three-column table whose headers read entity identifier, entity
 * description and access key; only the access-key column gets a custom editing component, built by
 * tamanhoTexto.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import contato.swing.ContatoTextField;

import javax.swing.text.JTextComponent;

import mentor.gui.components.table.StandardColumnModel;

public class NotaPropriaEntidadeCompraGovernamentalColumnModel extends StandardColumnModel {

    public NotaPropriaEntidadeCompraGovernamentalColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador Entidade"));
        addColumn(criaColuna(1, 10, true, "Descrição Entidade"));
        addColumn(criaColuna(2, 60, true, "Chave Acesso", tamanhoTexto(44)));

    }

    /**
     * Builds a fresh ContatoTextField capped by setFixedSize with the given number; the
     * constructor asks for 44 for the access-key column.
     */
    private JTextComponent tamanhoTexto(int tamanho) {
        ContatoTextField contatoTextField = new ContatoTextField();
        contatoTextField.setFixedSize(tamanho);
        return contatoTextField;
    }
}
