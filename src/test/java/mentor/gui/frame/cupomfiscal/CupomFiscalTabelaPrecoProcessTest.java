/*
 * Tests on the coupon price table screen. Each test stores a new product and table with a per-run
 * mark in their names. The first two work the screen's individual-update panel through its private
 * fields on the event thread: choosing the table, typing the product code and firing the panel's
 * focus-lost adds a priced row to its list, and saving either refuses, stores the rows or keeps
 * them on failure. The third stores a table with one priced product, finds it through the screen's
 * search and prints its Individual report. It then reads the texts from the viewer, with helpers
 * borrowed from other test classes.
 */
package mentor.gui.frame.cupomfiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscal;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalProduto;

import contato.swing.ContatoButton;
import contato.swing.ContatoLongTextField;

import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cupomfiscal.tabelapreco.AtualizarProdIndTabCupomFrame;
import mentor.gui.frame.cupomfiscal.tabelapreco.TabelaPrecoCupomFiscalFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.WaitFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.transportador.TransportadorCteListagemProcessTest;
import mentor.gui.frame.vendas.tabelaprecobase.relatorios.IndividualTabelaPrecoCupomFiscal;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The coupon price table screen's "Atualizar individualmente" tab
 * ({@link AtualizarProdIndTabCupomFrame}): products typed by their code join a table chosen there
 * and are saved into it; and the table printed from the screen's Imprimir
 * ({@link IndividualTabelaPrecoCupomFiscal}).
 */
@Order(30)
class CupomFiscalTabelaPrecoProcessTest {

    /**
     * A product typed by its code comes in priced at zero and its save is refused ("Valor de
     * venda não pode ser zero ..."); priced at 12.50, it is stored in the table chosen and the
     * list is cleared.
     */
    @Test
    void atualizaOPrecoDeUmProdutoNaTabelaEscolhida() throws Exception {
        loggedIn();
        // A mark from the clock keeps product and table names distinct between runs.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Produto p = new Produto();
        p.setNome("Biscoito IND " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        Produto produto = TelaCadastro.salvar(p);
        TabelaPrecoCupomFiscal t = new TabelaPrecoCupomFiscal();
        t.setDescricao("TABELA IND " + m);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        TabelaPrecoCupomFiscal tabela = TelaCadastro.salvar(t);

        UiTestSupport.openScreen(TabelaPrecoCupomFiscalFrame.class.getName());
        // The screen instance is taken from the main frame's body panel once openScreen has shown
        // it.
        TabelaPrecoCupomFiscalFrame tela = (TabelaPrecoCupomFiscalFrame) MainFrame.getInstance().getBodyPanel().getContent();
        try {
            AtualizarProdIndTabCupomFrame painel = field(tela, "atualizarProdIndTabCupomFrame1");
            MentorTable produtos = field(painel, "tblProdutosIndividuais");
            ContatoLongTextField codigo = field(painel, "txtIdProdutoInvididual");
            onEdt(() -> {
                try {
                    ((SearchEntityFrame) field(painel, "pnlTabelaPrecoCupom")).setAndShowCurrentObject(tabela);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                codigo.setLong(produto.getIdentificador());
                // The panel's own focusLost is called with the code field as source; that is how a
                // typed code becomes a row in the list.
                painel.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            });
            // Either the row appears or a message shows; a message means the product was refused,
            // and the test fails with the text that answer returns.
            waitUntil(() -> produtos.getObjects().size() == 1 || messageDialog() != null, "the product in the list");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            TabelaPrecoCupomFiscalProduto linha = (TabelaPrecoCupomFiscalProduto) produtos.getObjects().get(0);
            assertEquals(produto, linha.getProduto());
            // A product added by its code starts with a sale value of zero.
            assertEquals(0.0, linha.getValorVenda(), 0.001);

            ContatoButton salvar = field(painel, "btnSalvarProdutosIndividuais");
            click(salvar);
            // answer returns the message text, which must name the refused product.
            String recusa = answer("Valor de venda não pode ser zero", JOptionPane.OK_OPTION);
            assertTrue(recusa.contains(produto.getNome()), recusa);
            // The refused save leaves the row in the list.
            assertEquals(1, produtos.getObjects().size());

            // The price is set on the row object held by the table, not through a cell editor, so
            // the next save sees 12.5.
            linha.setValorVenda(12.5);
            click(salvar);
            // A successful save empties the list; a message instead fails the test with its text.
            waitUntil(() -> produtos.getObjects().isEmpty() || messageDialog() != null, "the prices saved");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            CoreBdUtil.getInstance().getSession().clear();
            // The lookup is by product only; since the product is new, exactly one stored row is
            // expected.
            List salvos = (List) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(TabelaPrecoCupomFiscalProduto.class),
                    "produto", produto, 0, null, true);
            assertEquals(1, salvos.size());
            TabelaPrecoCupomFiscalProduto salvo = (TabelaPrecoCupomFiscalProduto) salvos.get(0);
            // The stored row must belong to the table chosen in the search panel, not to another
            // table.
            assertEquals(tabela.getIdentificador(), salvo.getTabPrecoCupomFiscal().getIdentificador());
            assertEquals(12.5, salvo.getValorVenda(), 0.001);
        } finally {
            // Closing in finally keeps a failed assertion from leaving the screen open for later
            // tests.
            onEdt(MainFrame.getInstance()::closeScreen);
        }
    }

    /**
     * A product typed and priced for a table that another station then deletes: its save fails
     * with the error and the product stays in the list, priced, to be saved into another table.
     */
    @Test
    void produtoFicaNaListaQuandoOSalvarFalha() throws Exception {
        loggedIn();
        // TelaCadastro.marca gives the per-run suffix used in the names here.
        String m = TelaCadastro.marca();
        Produto p = new Produto();
        p.setNome("Bolacha ERR " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        Produto produto = TelaCadastro.salvar(p);
        TabelaPrecoCupomFiscal t = new TabelaPrecoCupomFiscal();
        t.setDescricao("TABELA ERR " + m);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        TabelaPrecoCupomFiscal tabela = TelaCadastro.salvar(t);

        TabelaPrecoCupomFiscalFrame tela = TelaCadastro.abrir(TabelaPrecoCupomFiscalFrame.class);
        try {
            AtualizarProdIndTabCupomFrame painel = field(tela, "atualizarProdIndTabCupomFrame1");
            MentorTable produtos = field(painel, "tblProdutosIndividuais");
            ContatoLongTextField codigo = field(painel, "txtIdProdutoInvididual");
            onEdt(() -> {
                try {
                    ((SearchEntityFrame) field(painel, "pnlTabelaPrecoCupom")).setAndShowCurrentObject(tabela);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                codigo.setLong(produto.getIdentificador());
                painel.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            });
            // Unlike the first test, no message is expected here, so the wait only watches the
            // list.
            waitUntil(() -> produtos.getObjects().size() == 1, "the product in the list");
            ((TabelaPrecoCupomFiscalProduto) produtos.getObjects().get(0)).setValorVenda(3.2);

            // the table is deleted at another station meanwhile
            CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAO(TabelaPrecoCupomFiscal.class), tabela);

            // The row's table no longer exists in the database, so the save fails with the error
            // message.
            click(field(painel, "btnSalvarProdutosIndividuais"));
            answer("Erro ao salvar produtos individuais", JOptionPane.OK_OPTION);
            // Waiting for the wait frame to close makes the list check see the state after the
            // save has ended.
            waitUntil(() -> UiTestSupport.showing(WaitFrame.class) == null, "the save to end");
            // The priced row stays in the list after the failure, ready to be saved into another
            // table.
            assertEquals(1, produtos.getObjects().size());
        } finally {
            onEdt(MainFrame.getInstance()::closeScreen);
        }
    }

    /**
     * A stored table with one product at 7.35, found on the screen and printed (Imprimir, its
     * "Individual" report): the report shows the table, the product and its price.
     */
    @Test
    void imprimeATabelaComSeusProdutos() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Produto p = new Produto();
        p.setNome("Refrigerante IMP " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        Produto produto = TelaCadastro.salvar(p);
        TabelaPrecoCupomFiscal t = new TabelaPrecoCupomFiscal();
        t.setDescricao("TABELA IMP " + m);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        // The price row points to the table and sits in the table's list, so saving the table
        // stores both together.
        TabelaPrecoCupomFiscalProduto preco = new TabelaPrecoCupomFiscalProduto();
        preco.setProduto(produto);
        preco.setAtivo((short) 1);
        preco.setValorVenda(7.35);
        preco.setTabPrecoCupomFiscal(t);
        t.getProdutos().add(preco);
        TabelaPrecoCupomFiscal tabela = TelaCadastro.salvar(t);

        TabelaPrecoCupomFiscalFrame tela = TelaCadastro.abrir(TabelaPrecoCupomFiscalFrame.class);
        // the screen finds a table only through its search (it refuses a find by key)
        TelaCadastro.toolbar("Pesquisar");
        // The new table is picked out of the search results by its identifier.
        TelaCadastro.escolherNaPesquisa(tabela.getIdentificador());
        // The table counts as shown once the screen holds it as its current object.
        waitUntil(() -> tela.getCurrentObject() != null, "the table shown");
        TelaCadastro.toolbar("Imprimir");
        // relatorios, from another test class, returns the open print dialog or null; polling
        // waits for it to appear.
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
        RelatoriosBaseFrame relatorios = NfeCancelamentoProcessTest.relatorios();
        // The first Individual report panel inside the print dialog is used; the predicate accepts
        // any.
        IndividualTabelaPrecoCupomFiscal individual = UiTestSupport.find(relatorios, IndividualTabelaPrecoCupomFiscal.class, x -> true);
        PrintReportPanel imprimir = field(individual, "printReportMain");
        // The borrowed visualizar helper runs on the event thread against the report's print panel
        // before it is printed to the viewer.
        onEdt(() -> TransportadorCteListagemProcessTest.visualizar(imprimir));
        // printToViewer returns the texts shown in the viewer for the report.
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the table's report");
        // The dialog and screen are closed before the assertions, so a failed check leaves nothing
        // open.
        onEdt(relatorios::dispose);
        TelaCadastro.fechar();
        // The table appears as its identifier, a dash and its description.
        assertTrue(textos.contains(tabela.getIdentificador() + " - TABELA IMP " + m), textos::toString);
        assertTrue(textos.contains("Refrigerante IMP " + m), textos::toString);
        // The price may print with a dot or a comma, so 7.35 is matched either way.
        assertTrue(textos.stream().anyMatch(x -> x != null && x.matches("7[.,]35")), textos::toString);
    }
}
