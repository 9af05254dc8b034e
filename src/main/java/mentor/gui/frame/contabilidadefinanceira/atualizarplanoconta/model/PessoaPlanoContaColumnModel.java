/*
 * Lays out eight columns for a table of persons and their chart-of-accounts data, mapping each
 * header to model indices 0 through 7 in display order.
 */
package mentor.gui.frame.contabilidadefinanceira.atualizarplanoconta.model;

import contato.swing.table.column.ContatoTableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class PessoaPlanoContaColumnModel extends StandardColumnModel {

    public PessoaPlanoContaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Nome"));
        addColumn(criaColuna(2, 20, true, "Tipo de Pessoa"));
        addColumn(criaColuna(3, 10, true, "CNPJ"));
        addColumn(criaColuna(4, 10, true, "Reduzida"));
        addColumn(criaColuna(5, 10, true, "Conta"));
        addColumn(criaColuna(6, 10, true, "Plano de Conta"));
        // The last column is built by hand and gets only model index 7 and its header, without the
        // width and flag that the other columns pass to criaColuna.
        addColumn(getVerificarDigitalColun());
    }


    private ContatoTableColumn getVerificarDigitalColun() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Index 7 makes this column read the eighth value the table model supplies for each row.
        t.setModelIndex(7);
        t.setHeaderValue("Conta Contábil");
        return t;
    }
}
