/*
 * Three tests on panels fed by base price tables. Each logs in, saves its own data through
 * TelaCadastro.salvar with a nanoTime-based mark in the names so that rows from earlier runs do
 * not match, then opens a screen and closes it in a finally block. The first test saves one
 * product in an active and an inactive table with three price logs, the second saves an entry
 * invoice for a product, and the third needs no data at all.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LogAlteracaoTabPrecoBase;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cupomfiscal.tabelapreco.TabelaPrecoCupomFiscalFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.tabelaprecobase.EvolucaoTabPrecosBaseFrame;
import mentor.gui.frame.vendas.tabelaprecobase.TabelaBasePrecosEstoqueFrame;
import mentor.gui.frame.vendas.tabelaprecobase.UltimosCustosProdFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Panels of the base price tables: the stock of the products of a base price table ("Tabela Base
 * Precos Estoque"), opened from the sales menu, which loads the rows of the price table it is given
 * and refuses to load without one; the evolution of a product's prices in a base price table
 * ("Evolucao Tab Precos Base"); and the last costs of a product, shown under the product picked in
 * the price table of the fiscal coupon.
 */
@Order(30)
class VendasTabelaPrecoBaseProcessTest {

    /**
     * The product typed by its code: its active base price table is offered, and the search lists
     * the price changes logged for the product in that table, oldest first (cost 10.00 / sale 15.00,
     * then 12.00 / 18.00), leaving out a change logged in another table.
     */
    @Test
    void listsThePriceChangesOfAProductInItsTable() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = "EVOLUCAO " + System.nanoTime();
        Produto p = new Produto();
        p.setNome("PRODUTO " + marca);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        Produto produto = TelaCadastro.salvar(p);
        TabelaPrecoBaseProduto[] linhas = new TabelaPrecoBaseProduto[2];
        TabelaPrecoBase[] tabelas = new TabelaPrecoBase[2];
        // Table 0 is active ("TABELA") and table 1 inactive ("OUTRA"). Each holds one active line
        // for the same product, and linhas[i] is that line as returned by the save, carrying its
        // identifier.
        for (int i = 0; i < 2; i++) {
            TabelaPrecoBase t = new TabelaPrecoBase();
            t.setDescricao((i == 0 ? "TABELA " : "OUTRA ") + marca);
            t.setAtivo((short) (i == 0 ? 1 : 0));
            TabelaPrecoBaseProduto linha = new TabelaPrecoBaseProduto();
            linha.setTabelaPrecoBase(t);
            linha.setProduto(produto);
            linha.setAtivo((short) 1);
            t.getProdutos().add(linha);
            tabelas[i] = TelaCadastro.salvar(t);
            linhas[i] = tabelas[i].getProdutos().get(0);
        }
        // Milliseconds in a day, used to back-date the logs.
        long dia = 86_400_000L;
        double[][] valores = {{10.0, 15.0, 10}, {12.0, 18.0, 2}, {99.0, 99.0, 5}};
        for (int i = 0; i < valores.length; i++) {
            LogAlteracaoTabPrecoBase log = new LogAlteracaoTabPrecoBase();
            log.setTabelaPrecoBaseProduto(linhas[i < 2 ? 0 : 1]);
            log.setValorCusto(valores[i][0]);
            log.setValorVenda(valores[i][1]);
            // The day count is held as a double and cast to long before the multiply; for example
            // 10.0 becomes 10, giving a date 864,000,000 ms before now.
            log.setDataAlteracao(new Date(System.currentTimeMillis() - (long) valores[i][2] * dia));
            TelaCadastro.salvar(log);
        }

        EvolucaoTabPrecosBaseFrame tela = (EvolucaoTabPrecosBaseFrame) UiTestSupport.openScreen(EvolucaoTabPrecosBaseFrame.class.getName());
        try {
            SearchEntityFrame pnlProduto = UiTestSupport.field(tela, "pnlProduto");
            // The code is typed on the EDT. Then focusLost is fired on every focus listener of the
            // field to imitate leaving it, which is what brings in the product and its tables.
            // That step is queued with invokeLater, so the test moves on and waits for its effect
            // below.
            onEdt(() -> pnlProduto.getTxtIdentificadorCodigo().setText(produto.getIdentificador().toString()));
            Component codigo = pnlProduto.getTxtIdentificadorCodigo();
            SwingUtilities.invokeLater(() -> {
                for (FocusListener l : codigo.getFocusListeners()) {
                    l.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
                }
            });
            ContatoComboBox tabela = UiTestSupport.field(tela, "cmbTabelaPrecoProduto");
            // Only one item is expected, because the other table holding the product is inactive.
            waitUntil(() -> tabela.getItemCount() == 1, "the product's active price table");
            assertEquals(tabelas[0], tabela.getSelectedItem());
            click(UiTestSupport.field(tela, "buttonSearchLogs"));
            ContatoTable logs = UiTestSupport.field(tela, "tblTabelaPrecoLogs");
            // Waits for either the two log rows or a message dialog. A dialog is dismissed with
            // OK, and the text answer returns becomes the failure message.
            waitUntil(() -> logs.getRowCount() == 2 || UiTestSupport.messageDialog() != null, "the price changes");
            if (UiTestSupport.messageDialog() != null) {
                org.junit.jupiter.api.Assertions.fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            // Column 0 holds the cost and column 1 the sale value of each row.
            assertEquals(10.0, logs.getModel().getValueAt(0, 0));
            assertEquals(15.0, logs.getModel().getValueAt(0, 1));
            assertEquals(12.0, logs.getModel().getValueAt(1, 0));
            assertEquals(18.0, logs.getModel().getValueAt(1, 1));
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * A product bought at 7.25 on an entry invoice of the logged company: picked in a new fiscal
     * coupon price table, its last costs list that invoice (supplier, number, cost).
     */
    @Test
    void showsTheLastCostsOfTheProductPicked() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = "CUSTOS " + System.nanoTime();
        Produto p = new Produto();
        p.setNome("PRODUTO " + marca);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        Produto produto = TelaCadastro.salvar(p);
        // The supplier is reached through a UnidadeFatFornecedor built over a saved Pessoa; that
        // name is what column 2 of the last costs shows.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FORNECEDOR " + marca);
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setPessoa(TelaCadastro.salvar(pessoa));
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("COMPRA " + marca);
        n.setEntradaSaida((short) 0);
        // The note number is nanoTime mod 1,000,000, so it falls between 0 and 999,999; it is
        // checked later in column 3.
        int numero = (int) (System.nanoTime() % 1_000_000);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataEntrada(new Date());
        nota.setUnidadeFatFornecedor(TelaCadastro.salvar(u));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(produto);
        item.setNaturezaOperacao(TelaCadastro.salvar(n));
        item.setValorCusto(7.25);
        // Only the note is saved; the item goes in through the note's item list.
        nota.getItemNotaTerceiros().add(item);
        TelaCadastro.salvar(nota);

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(TabelaPrecoCupomFiscalFrame.class.getName());
        try {
            // Novo puts the body panel in state 2, insert mode, before the product table takes
            // rows.
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            ContatoTable produtos = UiTestSupport.field(tela, "tblProdutos");
            onEdt(() -> {
                // The product is added and its row selected on the EDT; the selection is what the
                // last costs panel follows.
                produtos.addRow(produto);
                produtos.setRowSelectionInterval(0, 0);
            });
            UltimosCustosProdFrame custos = UiTestSupport.field(tela, "pnlUltimosCustos");
            ContatoTable ultimos = UiTestSupport.field(custos, "tblUltimosCustos");
            // Columns of the last costs table: 2 is the supplier name, 3 the note number and 5 the
            // cost.
            waitUntil(() -> ultimos.getRowCount() == 1, "the last cost of the product");
            assertEquals("FORNECEDOR " + marca, ultimos.getModel().getValueAt(0, 2));
            assertEquals(numero, ultimos.getModel().getValueAt(0, 3));
            assertEquals(7.25, ultimos.getModel().getValueAt(0, 5));
            // Cancelar asks for confirmation; answering yes returns the body panel to state 0 with
            // nothing saved.
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
            UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the table dropped");
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * Opened from the menu no price table is given to the panel, so "Carregar Dados" is refused
     * ("Selecione uma tabela de preços.") and the table stays empty.
     */
    @Test
    void refusesToLoadWithoutAPriceTable() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        TabelaBasePrecosEstoqueFrame tela = (TabelaBasePrecosEstoqueFrame) UiTestSupport.openScreen(TabelaBasePrecosEstoqueFrame.class.getName());
        try {
            // With no price table given, the click is refused by a message, whose text answer
            // returns after pressing OK.
            click(button(tela, "Carregar Dados"));
            assertEquals("Selecione uma tabela de preços.", UiTestSupport.answer("Selecione uma tabela", JOptionPane.OK_OPTION));
            // The products table stays empty after the refusal.
            assertEquals(0, ((ContatoTable) UiTestSupport.field(tela, "tblProdutosEstoque")).getRowCount());
        } finally {
            onEdt(main::closeScreen);
        }
    }
}
