/*
 * Column model for electronic-payment operations. It declares nine view columns over model indexes
 * 0–10; indexes 2 and 6 have no column. Indexes 3 and 7 come from the two helpers below and pair
 * with OperacoesPagamentoEletronicoTableModel. That model types those indexes as
 * ContatoButtonColumn and opens a person finder for them in its action method.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import contato.swing.table.column.ContatoTableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class OperacoesPagamentoEletronicoColumnModel extends StandardColumnModel {

    public OperacoesPagamentoEletronicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pessoa Instituição"));
        addColumn(criaColuna(1, 40, true, "Inst. Pagamento"));
        addColumn(getPesquisarPessoaInstPagamento());
        addColumn(criaColuna(4, 10, true, "Id. Pessoa Intermediador"));
        addColumn(criaColuna(5, 40, true, "Intermediador"));
        addColumn(getPesquisarPessoaIntermediador());
        addColumn(criaColuna(8, 10, true, "Valor Total Vendas/Prestaçoes Serviços"));
        addColumn(criaColuna(9, 10, true, "Valor Total Iss"));
        addColumn(criaColuna(10, 10, true, "Valor Total Outros"));
    }

    /**
     * Column at model index 3, which the table model's action method uses to pick the payment
     * institution.
     */
    private ContatoTableColumn getPesquisarPessoaInstPagamento() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        t.setWidth(10);
        t.setHeaderValue("Inst. Pag");
        return t;
    }

    /**
     * Column at model index 7, which the table model's action method uses to pick the transaction
     * intermediary.
     */
    private ContatoTableColumn getPesquisarPessoaIntermediador() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(7);
        t.setWidth(10);
        t.setHeaderValue("Intermediador");
        return t;
    }
}
