/*
 * Column layout for the table of rented assets in a contract settlement, using the column indices
 * that ApuracaoLocacaoContratoBemTableModel reads.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;

public class ApuracaoLocacaoContratoBemColumnModel extends StandardColumnModel {

    public ApuracaoLocacaoContratoBemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Ativo"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
        addColumn(criaColuna(3, 10, true, "Cod. Conta"));
        addColumn(criaColuna(4, 10, true, "Plano Conta Gerencial"));
        // Index 5 is the account search button column, built by hand with width 6 rather than
        // through criaColuna.
        addColumn(getPesquisarContaGerencial());
        // Date columns 6 and 7 appear only when the rental options exist and their editarData flag
        // equals 1. Otherwise the table shows six columns while the model still reports eight.
        if (StaticObjects.getOpcoesLocacao() != null && StaticObjects.getOpcoesLocacao().getEditarData().equals((short) 1)) {
            addColumn(criaColuna(6, 10, true, "Dt.Inicial"));
            addColumn(criaColuna(7, 10, true, "Dt.Final"));
        }
    }

    private TableColumn getPesquisarContaGerencial() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(5);
        t.setWidth(6);
        t.setHeaderValue("Pesq. Conta.");
        return t;
    }
}
