/*
 * Drives end-to-end UI tests of the Opções menu dialogs on the own-invoice and supplier-invoice
 * screens. Each test follows the same path. It builds and stores its rows through
 * TelaCadastro.salvar, opens the screen, and loads the invoice. It then picks the option with
 * opcao and waits for the dialog. Tables and fields are filled on the event thread, buttons are
 * clicked, and the expected message dialogs are answered. Finally the shared CoreBdUtil session is
 * cleared so the stored rows are read back rather than the objects already held. Every test works
 * on the one logged-in MainFrame and closes its screen in a finally block, so a failed assertion
 * does not leave a screen open for the next test.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest.opcao;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;
import com.touchcomp.basementor.model.vo.TipoMedicamento;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Window;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.livrofiscal.AjusteOutrasObrigacoesDocFiscalFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.AlterarLotesFabNFPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.DepurarEstoqueTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.ExcluirAjustesLivrosFiscaisNFPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarcfop.AlterarCFOPFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarrastreabilidade.AlterarRastreabilidadeFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalorcusto.AlterarValorCustoFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.ExcluirAjustesLivrosFiscaisNFTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.RatearICMSSTFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.ValidarLivrosNFTercFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Options of the invoice screens: Alterar Valor de Custo of an own invoice
 * ({@link AlterarValorCustoFrame}), Ratear ICMS ST ({@link RatearICMSSTFrame}) and Livros fiscais
 * vs Itens ({@link ValidarLivrosNFTercFrame}) of a supplier's invoice, Alterar Rastreabilidade
 * ({@link AlterarRastreabilidadeFrame}), Alterar CFOP ({@link AlterarCFOPFrame}), Alterar Lotes de
 * Fabricação ({@link AlterarLotesFabNFPropriaFrame}) and Depurar Estoque de Terceiros
 * ({@link DepurarEstoqueTerceirosFrame}) of an own invoice, Ajuste Outras Obrigações Doc. Fiscal
 * ({@link AjusteOutrasObrigacoesDocFiscalFrame}) of a supplier's invoice, and Excluir Ajustes
 * Livros Fiscais of each screen.
 */
@Order(30)
class FiscalOpcoesNotasProcessTest {

    /**
     * The first row's cell, read on the event thread: the model loads the item's lazy parts
     * through the one database session the event thread is painting the table with.
     */
    private static Object celula(ContatoTable tabela, int coluna) throws Exception {
        // A one-element array lets the lambda hand the cell back, because a lambda can only
        // capture effectively final locals. Only row 0 is read, since every table checked here
        // holds one row or checks its first.
        Object[] valor = new Object[1];
        onEdt(() -> valor[0] = tabela.getModel().getValueAt(0, coluna));
        return valor[0];
    }

    /**
     * A grade of 2 of the item's product in a colour of that name, added to the item (stored with
     * the invoice).
     */
    private static GradeItemNotaFiscalPropria grade(ItemNotaFiscalPropria item, String nomeCor) throws Exception {
        // The product grade, the colour and the grade-colour link are each stored first, so the
        // invoice's grade points at stored rows.
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(item.getProduto());
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        Cor cor = new Cor();
        cor.setNome(nomeCor);
        GradeCor gc = new GradeCor();
        // The grade colour needs the stored product grade, so salvar's return value is used rather
        // than the unsaved object.
        gc.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        gc.setCor(TelaCadastro.salvar(cor));
        // The grade colour is marked active with the flag 1.
        gc.setAtivo((short) 1);
        GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
        grade.setItemNotaFiscalPropria(item);
        // The quantity of 2 is what the third-party stock test later reads back as 2.0 in column
        // 4.
        grade.setQuantidade(2.0);
        grade.setGradeCor(TelaCadastro.salvar(gc));
        grade.setEmpresa(StaticObjects.getLogedEmpresa());
        // The grade itself is not saved here; adding it to the item's list is what makes it stored
        // when the caller saves the invoice afterwards.
        item.getGradesNotaFiscalPropria().add(grade);
        return grade;
    }

    /**
     * An own invoice whose item's grade costs 5.00, shown on the Nota Fiscal Propria screen:
     * Opções > Alterar Valor de Custo lists the item with that cost; 7.50 typed and Salvar
     * stores the grade with cost 7.50.
     */
    @Test
    void alteraOValorDeCustoDaNotaPropria() throws Exception {
        // Every test starts from the logged-in main frame, which also owns the Opções menu that
        // opcao drives.
        MainFrame main = UiTestSupport.loggedIn();
        // The mark m is appended to every name and code created, so this run's rows can be told
        // apart from rows left by earlier runs.
        String m = TelaCadastro.marca();
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "CUSTO " + m);
        ItemNotaFiscalPropria item = nota.getItensNotaPropria().get(0);
        // The cost is set on the grade before the invoice is saved, so the stored grade starts at
        // 5.00.
        grade(item, "COR CUSTO " + m).setValorCusto(5.0);
        // The saved invoice returned by salvar replaces the local one, so its identifier is
        // available for the search and the query.
        nota = TelaCadastro.salvar(nota);

        BasePanel tela = TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        try {
            // The invoice is loaded into the screen by its identifier; Alterar Valor de Custo
            // works on the invoice shown.
            TelaCadastro.buscar(tela, nota.getIdentificador());
            opcao(main, "Alterar Valor de Custo");
            waitUntil(() -> showing(AlterarValorCustoFrame.class) != null, "the cost dialog");
            AlterarValorCustoFrame dialogo = showing(AlterarValorCustoFrame.class);
            // The dialog's private table is reached by its field name; column 4 holds the grade's
            // cost.
            ContatoTable produtos = field(dialogo, "tblProdutos");
            assertEquals(1, produtos.getRowCount());
            assertEquals(5.0, celula(produtos, 4));
            // The new cost goes through the table model on the event thread, as a cell edit would,
            // rather than into the entity directly.
            onEdt(() -> produtos.getModel().setValueAt(7.5, 0, 4));
            click(button(dialogo.getContentPane(), "Salvar"));
            // Salvar closes the dialog, so its disappearance marks the end of the edit.
            waitUntil(() -> showing(AlterarValorCustoFrame.class) == null, "the cost dialog closed");
            // the invoice is stored once the dialog closes, in the same event of the option
            onEdt(() -> { });
            // No message dialog may be left showing; an error raised while storing would appear as
            // one.
            assertNull(UiTestSupport.messageDialog());
            // Clearing the session drops the objects it holds, so the query below reads the stored
            // cost and not the grade changed in memory.
            CoreBdUtil.getInstance().getSession().clear();
            // The list holding exactly 7.5 proves the invoice has a single grade and that it was
            // stored with the typed cost.
            assertEquals(Arrays.asList(7.5), CoreBdUtil.getInstance().getSession().createQuery(
                    "select g.valorCusto from GradeItemNotaFiscalPropria g where g.itemNotaFiscalPropria.notaFiscalPropria.identificador = :id")
                    .setParameter("id", nota.getIdentificador()).list());
        } finally {
            // Closing the screen in finally, on the event thread, leaves the main frame clean even
            // when an assertion above fails.
            onEdt(main::closeScreen);
        }
    }

    /**
     * A supplier's invoice of a new supplier, model 55, numbered uniquely, without items.
     */
    private static NotaFiscalTerceiros notaTerceiros(String m) throws Exception {
        // Builds a supplier from a new person of type 2 with a CNPJ, linked to a billing unit,
        // plus a model-55 document model and a cash payment condition. Each part is stored first,
        // but the invoice itself is returned unsaved so callers can add items and books before
        // saving.
        Pessoa p = new Pessoa();
        p.setNome("FORNECEDOR ST " + m);
        p.setAtivo((short) 1);
        Complemento complemento = new Complemento();
        complemento.setTipoPessoa((short) 2);
        complemento.setCnpj("11222333000181");
        p.setComplemento(complemento);
        // The one stored person is shared by the supplier and its billing unit.
        Pessoa pessoa = TelaCadastro.salvar(p);
        Fornecedor f = new Fornecedor();
        f.setPessoa(pessoa);
        f.setAtivo((short) 1);
        // active and of the company, as its screens save them: the invoice's supplier finder
        // takes only those
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        // The billing unit ties the person to the stored supplier; the invoice refers to the
        // supplier only through this unit.
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setPessoa(pessoa);
        u.setFornecedor(TelaCadastro.salvar(f));
        ModeloDocFiscal modelo = new ModeloDocFiscal();
        modelo.setCodigo("55");
        modelo.setDescricao("NF-e ST " + m);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA ST " + m);
        // These flags mark the condition active and set its entry type and mutant flag as stored
        // values.
        condicao.setAtivo((short) 1);
        condicao.setTipoCondEntrada((short) 1);
        condicao.setCondMutante((short) 0);
        ValoresNfTerceiros v = new ValoresNfTerceiros();
        // The total of 400.00 matches the two ICMS ST items of 100.00 and 300.00, which is why the
        // split tests divide each product by 400.
        v.setValorTotal(400.0);
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setUnidadeFatFornecedor(TelaCadastro.salvar(u));
        n.setModeloDocFiscal(TelaCadastro.salvar(modelo));
        n.setCondicoesPagamento(TelaCadastro.salvar(condicao));
        n.setValoresNfTerceiros(TelaCadastro.salvar(v));
        // The remainder keeps the number below 900,000,000, and adding 1 keeps it positive and
        // within int. For example, nanoTime 1,234,567,890,123 gives remainder 667,890,123 and
        // number 667,890,124. The exclusion tests use this number as both ends of the number
        // range.
        n.setNumeroNota((int) (System.nanoTime() % 900_000_000L) + 1);
        n.setSerie("1");
        n.setDataEmissao(new Date());
        n.setDataEntrada(new Date());
        n.setDataCadastro(new Date());
        // The invoice is not stored yet; its dates are all set to now, and the callers may replace
        // them.
        return n;
    }

    /**
     * An own invoice whose product is a medicine kept in single lots, shown on its screen:
     * Opções > Alterar Rastreabilidade lists the item; Salvar without its lot is refused ("...
     * devem ser informados os dados do lote de fabricação..."); with lot and dates it stores the
     * invoice ("Dados da Nota Fiscal atulizados com sucesso!") and the item keeps them.
     */
    @Test
    void alteraARastreabilidadeDaNotaPropria() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "RASTREABILIDADE " + m);
        // Only the product is changed; the invoice keeps the item and product it was built with.
        Produto produto = nota.getItensNotaPropria().get(0).getProduto();
        // Giving the product a stored medicine type and single-lot flag 1 makes the dialog require
        // lot data for the item.
        produto.setTipoMedicamento(TelaCadastro.salvar(new TipoMedicamento()));
        produto.setLoteUnico((short) 1);
        TelaCadastro.salvar(produto);

        BasePanel tela = TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        try {
            // Alterar Rastreabilidade works on the invoice loaded into the screen.
            TelaCadastro.buscar(tela, nota.getIdentificador());
            opcao(main, "Alterar Rastreabilidade");
            waitUntil(() -> showing(AlterarRastreabilidadeFrame.class) != null, "the traceability dialog");
            AlterarRastreabilidadeFrame dialogo = showing(AlterarRastreabilidadeFrame.class);
            ContatoTable produtos = field(dialogo, "tblProdutos");
            assertEquals(1, produtos.getRowCount());
            click(button(dialogo.getContentPane(), "Salvar"));
            // The first Salvar has no lot, so the dialog answers with a message. Only the part
            // naming the missing lot data is checked.
            assertTrue(answer("", JOptionPane.OK_OPTION).contains("devem ser informados os dados do lote de fabricação"));
            onEdt(() -> {
                // Column 6 takes the lot number, and columns 7 and 8 take dates written day first.
                // The column 8 value "01/02/2028" is read back as 1 February 2028, the item's
                // validity date.
                produtos.getModel().setValueAt("LOTE " + m, 0, 6);
                produtos.getModel().setValueAt("01/02/2026", 0, 7);
                produtos.getModel().setValueAt("01/02/2028", 0, 8);
            });
            click(button(dialogo.getContentPane(), "Salvar"));
            // The text is matched as the dialog shows it.
            answer("Dados da Nota Fiscal atulizados com sucesso!", JOptionPane.OK_OPTION);
            waitUntil(() -> showing(AlterarRastreabilidadeFrame.class) == null, "the traceability dialog closed");
            CoreBdUtil.getInstance().getSession().clear();
            // The invoice is read again after the session is cleared, so the lot and validity come
            // from the stored item.
            ItemNotaFiscalPropria item = TelaCadastro.buscarNoBanco(NotaFiscalPropria.class, nota.getIdentificador()).getItensNotaPropria().get(0);
            assertEquals("LOTE " + m, item.getNrLoteFabricacao());
            assertEquals(new GregorianCalendar(2028, Calendar.FEBRUARY, 1).getTime(), item.getDataValidade());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * An own invoice whose item's book has CFOP 5102, shown on its screen: Opções > Alterar CFOP
     * lists the item with it; the CFOP 5405 picked in the row's search and Salvar ("Itens
     * Alterados com sucesso.") store the item's book with CFOP 5405.
     */
    @Test
    void alteraOCfopDaNotaPropria() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        // Two CFOPs are created: 5102 is the item's current one, and 5405 is the one picked in the
        // dialog.
        Cfop venda = new Cfop();
        venda.setCodigo("5102");
        venda.setDescricao("Venda CFOP " + m);
        Cfop vendaSt = new Cfop();
        vendaSt.setCodigo("5405");
        vendaSt.setDescricao("Venda ST CFOP " + m);
        // The identifier of 5405 is needed both to pick it in the search and to compare with the
        // stored book.
        Cfop novo = TelaCadastro.salvar(vendaSt);
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        // The 5102 CFOP is stored and set on a new item book, which is then stored and attached to
        // the first item.
        livro.setCfop(TelaCadastro.salvar(venda));
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "CFOP " + m);
        nota.getItensNotaPropria().get(0).setItemNotaLivroFiscal(TelaCadastro.salvar(livro));
        nota = TelaCadastro.salvar(nota);

        BasePanel tela = TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        try {
            TelaCadastro.buscar(tela, nota.getIdentificador());
            opcao(main, "Alterar CFOP");
            waitUntil(() -> showing(AlterarCFOPFrame.class) != null, "the CFOP dialog");
            AlterarCFOPFrame dialogo = showing(AlterarCFOPFrame.class);
            ContatoTable produtos = field(dialogo, "tblProdutos");
            // Column 3 shows the item's current CFOP code.
            assertEquals("5102", celula(produtos, 3));
            // Column 5 is the row's button column. Its action is queued on the event thread
            // without waiting, so this thread stays free to pick the CFOP in the search that
            // follows.
            SwingUtilities.invokeLater(() -> ((ContatoButtonColumnListener) produtos.getModel()).action(produtos, 0, 5));
            // Picking 5405 in the search by its identifier fills the row's new CFOP.
            TelaCadastro.escolherNaPesquisa(novo.getIdentificador());
            // Column 4 shows the CFOP chosen, before anything is stored.
            assertEquals("5405", celula(produtos, 4));
            click(button(dialogo.getContentPane(), "Salvar"));
            answer("Itens Alterados com sucesso.", JOptionPane.OK_OPTION);
            waitUntil(() -> showing(AlterarCFOPFrame.class) == null, "the CFOP dialog closed");
            // An empty task on the event thread returns only after the tasks queued ahead of it.
            // This makes sure the items are stored before the query runs.
            onEdt(() -> { });
            CoreBdUtil.getInstance().getSession().clear();
            // The query follows each item of the invoice to its book's CFOP; one item gives a list
            // of one identifier.
            assertEquals(Arrays.asList(novo.getIdentificador()), CoreBdUtil.getInstance().getSession().createQuery(
                    "select i.itemNotaLivroFiscal.cfop.identificador from ItemNotaFiscalPropria i where i.notaFiscalPropria.identificador = :id")
                    .setParameter("id", nota.getIdentificador()).list());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * An own invoice whose item (fiscal model moving stock) has a grade of 2 without its
     * manufacturing lot, shown on its screen: Opções > Alterar Lotes de Fabricação lists the item;
     * Confirmar is refused ("Informe o lote de fabricação para o item ..."); with the lot's code
     * typed in the grade, Confirmar stores the invoice ("Nota fiscal atualizacao com sucesso.") and
     * the grade keeps the lot, the model's stock movement and the nature's direction.
     */
    @Test
    void alteraOsLotesDeFabricacaoDaNotaPropria() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "LOTES " + m);
        ItemNotaFiscalPropria item = nota.getItensNotaPropria().get(0);
        // A fiscal model with physical movement 1 is what the grade later records as its stock
        // movement.
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("MODELO LOTES " + m);
        modelo.setMovimentacaoFisica((short) 1);
        item.setModeloFiscal(TelaCadastro.salvar(modelo));
        // The grade is added without a lot, which is what makes the first Confirmar refuse.
        grade(item, "COR LOTES " + m);
        nota = TelaCadastro.salvar(nota);
        // The lot is stored after the invoice, for the item's product, under the code "L" plus the
        // mark. Typing that code in the grade is what links the grade to this lot.
        LoteFabricacao l = new LoteFabricacao();
        l.setLoteFabricacao("L" + m);
        l.setProduto(item.getProduto());
        LoteFabricacao lote = TelaCadastro.salvar(l);

        BasePanel tela = TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        try {
            TelaCadastro.buscar(tela, nota.getIdentificador());
            opcao(main, "Alterar Lotes de Fabricação");
            waitUntil(() -> showing(AlterarLotesFabNFPropriaFrame.class) != null, "the lots dialog");
            AlterarLotesFabNFPropriaFrame dialogo = showing(AlterarLotesFabNFPropriaFrame.class);
            // The items table lists the invoice's items, and the grades table shows the grades of
            // the item selected.
            ContatoTable itens = field(dialogo, "tblItens");
            ContatoTable grades = field(dialogo, "tblGrades");
            assertEquals(1, itens.getRowCount());
            click(button(dialogo.getContentPane(), "Confirmar"));
            // Only the start of the refusal is checked, because the message goes on to name the
            // item.
            assertTrue(answer("", JOptionPane.OK_OPTION).startsWith("Informe o lote de fabricação para o item"));
            // Column 2 of the grades table takes the lot's code.
            onEdt(() -> grades.getModel().setValueAt("L" + m, 0, 2));
            click(button(dialogo.getContentPane(), "Confirmar"));
            answer("Nota fiscal atualizacao com sucesso.", JOptionPane.OK_OPTION);
            waitUntil(() -> showing(AlterarLotesFabNFPropriaFrame.class) == null, "the lots dialog closed");
            CoreBdUtil.getInstance().getSession().clear();
            GradeItemNotaFiscalPropria salva = TelaCadastro.buscarNoBanco(NotaFiscalPropria.class, nota.getIdentificador())
                    .getItensNotaPropria().get(0).getGradesNotaFiscalPropria().get(0);
            // The stored grade points at the lot created above.
            assertEquals(lote.getIdentificador(), salva.getLoteFabricacao().getIdentificador());
            // The stored grade also carries the model's movement flag and the direction 1, both
            // read back as the short 1.
            assertEquals((short) 1, salva.getMovimentacaoFisica());
            assertEquals((short) 1, salva.getEntradaSaida());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * An own invoice sent to a partner's stock (nature of stock type 1, a grade of 2, yesterday)
     * and a return invoice of the same partner (stock type 6, same movement type) shown on its
     * screen: Opções > Depurar Estoque de Terceiros refuses Depurar before an invoice is picked
     * ("Primeiro, selecione uma Nota Própria ou Nota de Terceiros!"); the sent invoice picked in
     * the search lists its grade of 2; selected, Depurar finds the balance and says "Nenhuma
     * inconsistência encontrada!".
     */
    @Test
    void depuraOEstoqueDeTerceirosDaNotaPropria() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        // Both natures share this stored movement type, so the sent invoice and the return belong
        // to the same movement.
        TipoMovimento t = new TipoMovimento();
        t.setDescricao("REMESSA " + m);
        TipoMovimento tipo = TelaCadastro.salvar(t);
        // 86,400,000 ms is 24 hours, so the sent invoice is dated one day before the moment the
        // test runs.
        Date ontem = new Date(System.currentTimeMillis() - 86_400_000L);
        NotaFiscalPropria remessa = FiscalDocumentosProcessTest.notaPropria(m, "REMESSA " + m);
        // Stock type 1 marks the sent invoice's nature as going to the partner's stock. The nature
        // is saved on its own because it is changed on an object already stored.
        remessa.getNaturezaOperacao().setTipoEstoque((short) 1);
        remessa.getNaturezaOperacao().setTipoMovimento(tipo);
        TelaCadastro.salvar(remessa.getNaturezaOperacao());
        remessa.setDataEmissaoNota(ontem);
        remessa.setDataEntradaSaida(ontem);
        grade(remessa.getItensNotaPropria().get(0), "COR REMESSA " + m);
        // The sent invoice is stored with its grade of 2 and its dates moved to yesterday.
        remessa = TelaCadastro.salvar(remessa);
        NotaFiscalPropria retorno = FiscalDocumentosProcessTest.notaPropria(m, "RETORNO " + m);
        // Stock type 6 marks the return's nature, with the same movement type.
        retorno.getNaturezaOperacao().setTipoEstoque((short) 6);
        retorno.getNaturezaOperacao().setTipoMovimento(tipo);
        TelaCadastro.salvar(retorno.getNaturezaOperacao());
        // The return uses the sent invoice's client unit, so both invoices concern the same
        // partner.
        retorno.setUnidadeFatCliente(remessa.getUnidadeFatCliente());
        retorno = TelaCadastro.salvar(retorno);

        BasePanel tela = TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        try {
            // The screen shows the return invoice, but the dialog still needs an invoice picked
            // inside it.
            TelaCadastro.buscar(tela, retorno.getIdentificador());
            opcao(main, "Depurar Estoque de Terceiros");
            waitUntil(() -> showing(DepurarEstoqueTerceirosFrame.class) != null, "the third-party stock dialog");
            DepurarEstoqueTerceirosFrame dialogo = showing(DepurarEstoqueTerceirosFrame.class);
            // Depurar with nothing picked is refused with the message answered below.
            click(button(dialogo.getContentPane(), "Depurar"));
            answer("Primeiro, selecione uma Nota Própria ou Nota de Terceiros!", JOptionPane.OK_OPTION);
            // The sent invoice is picked through the dialog's own search button by its identifier.
            TelaCadastro.pesquisarPorId(button(dialogo.getContentPane(), "Nota Fiscal Própria"), remessa.getIdentificador());
            ContatoTable itens = field(dialogo, "tblItens");
            // The grade list fills after the pick, so the test waits for its single row.
            waitUntil(() -> itens.getRowCount() == 1, "the sent invoice's grade");
            // Column 4 shows the grade's quantity, the 2 set in grade.
            assertEquals(2.0, celula(itens, 4));
            // The grade row must be selected for Depurar to check it.
            onEdt(() -> itens.getSelectionModel().setSelectionInterval(0, 0));
            click(button(dialogo.getContentPane(), "Depurar"));
            answer("Nenhuma inconsistência encontrada!", JOptionPane.OK_OPTION);
            // Fechar closes the dialog; the wait below confirms it.
            click(button(dialogo.getContentPane(), "Fechar"));
            waitUntil(() -> showing(DepurarEstoqueTerceirosFrame.class) == null, "the third-party stock dialog closed");
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * Builds an unsaved item of quantity 1, so its unit price, product value and total all equal
     * the given value. The incidence may be null. The item gets a fresh empty book, whose ST base
     * and value the split dialog fills in.
     */
    private static ItemNotaTerceiros itemSt(NotaFiscalTerceiros nota, IncidenciaIcms cst, double valor) {
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setIncidenciaIcms(cst);
        item.setQuantidadeTotal(1.0);
        item.setValorUnitario(valor);
        item.setVrProduto(valor);
        item.setValorTotal(valor);
        item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        return item;
    }

    /**
     * A supplier's invoice of two items of ICMS 060 (products 100.00 and 300.00) and a purchase
     * fiscal model, edited on its screen: Opções > Ratear ICMS ST with base 200.00 and ST 40.00,
     * cost only, composing the total, and Salvar store the shares 50.00/10.00 and 150.00/30.00 in
     * the items' books.
     */
    @Test
    void rateiaOIcmsStDaNotaDeTerceiros() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        NotaFiscalTerceiros n = notaTerceiros(m);
        IncidenciaIcms c = new IncidenciaIcms();
        c.setCodigo("060");
        c.setDescricao("ICMS ST " + m);
        IncidenciaIcms cst = TelaCadastro.salvar(c);
        // Items of 100.00 and 300.00 add up to the 400.00 total set in notaTerceiros.
        n.getItemNotaTerceiros().add(itemSt(n, cst, 100.0));
        n.getItemNotaTerceiros().add(itemSt(n, cst, 300.0));
        ModeloFiscal modelo = FiscalNotasTerceirosProcessTest.modeloFiscalCompra(m);
        n.getItemNotaTerceiros().forEach(i -> i.setModeloFiscal(modelo));
        // The items are stored with the invoice they were added to.
        NotaFiscalTerceiros nota = TelaCadastro.salvar(n);

        BasePanel tela = TelaCadastro.abrir(NotaFiscalTerceirosFrame.class);
        try {
            TelaCadastro.buscar(tela, nota.getIdentificador());
            // The screen is put in edit mode before the option, because the split is written into
            // the items on the screen and only Salvar stores them.
            TelaCadastro.editar();
            opcao(main, "Ratear ICMS ST");
            waitUntil(() -> showing(RatearICMSSTFrame.class) != null, "the ST split dialog");
            RatearICMSSTFrame dialogo = showing(RatearICMSSTFrame.class);
            // The dialog's fields are set on the event thread through reflection. The checked
            // reflection exceptions are wrapped because the lambda cannot throw them.
            onEdt(() -> {
                try {
                    ((ContatoDoubleTextField) field(dialogo, "txtValorBC")).setDouble(200.0);
                    ((ContatoDoubleTextField) field(dialogo, "txtValorST")).setDouble(40.0);
                    ((ContatoCheckBox) field(dialogo, "chcStCompoeTotalNota")).setSelected(true);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            // Confirmar splits the base and ST over the items and closes the dialog.
            click(button(dialogo.getContentPane(), "Confirmar"));
            waitUntil(() -> showing(RatearICMSSTFrame.class) == null, "the ST split dialog closed");
            assertNull(UiTestSupport.messageDialog());
            // the shares are written into the items shown, which Salvar stores
            ContatoTable itensTela = field(tela, "tblItens");
            // The first item's share is 100/400 = 0.25, so its ST base is 200 × 0.25 = 50.00, as
            // it is shown before anything is saved.
            assertEquals(50.0, ((ItemNotaTerceiros) itensTela.getObjects().get(0)).getItemNotaLivroFiscal().getVrBCCustoICMSST());
            // Salvar on the screen stores the split shares together with the items.
            TelaCadastro.salva(tela);
            CoreBdUtil.getInstance().getSession().clear();
            NotaFiscalTerceiros lida = TelaCadastro.buscarNoBanco(NotaFiscalTerceiros.class, nota.getIdentificador());
            assertEquals(2, lida.getItemNotaTerceiros().size());
            // The stored items may come back in either order, so each share is computed from the
            // item's own product value. The 300.00 item gives 300/400 = 0.75, a base of 150.00 and
            // ST of 30.00.
            for (ItemNotaTerceiros item : lida.getItemNotaTerceiros()) {
                ItemNotaLivroFiscal livro = item.getItemNotaLivroFiscal();
                double parte = item.getVrProduto() / 400.0;
                assertEquals(200.0 * parte, livro.getVrBCCustoICMSST(), 0.001);
                assertEquals(40.0 * parte, livro.getVrCustoICMSST(), 0.001);
                // The "composes the total" box checked in the dialog is stored as the flag 1.
                assertEquals(Short.valueOf((short) 1), livro.getValorStCustoCompTotNota());
            }
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * A supplier's invoice of an item of ICMS 060 (product 100.00) and one of ICMS 090 (300.00):
     * Opções > Ratear ICMS ST with base 200.00 and ST 40.00 splits them over the products of both,
     * 50.00/10.00 and 150.00/30.00.
     */
    @Test
    void rateiaOIcmsStComItemDeIncidencia090() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        NotaFiscalTerceiros n = notaTerceiros(m);
        // One item of incidence 060 at 100.00 and one of 090 at 300.00 are created, so the 090
        // item takes part in the split too.
        for (String codigo : new String[]{"060", "090"}) {
            IncidenciaIcms c = new IncidenciaIcms();
            c.setCodigo(codigo);
            c.setDescricao("ICMS " + codigo + " " + m);
            n.getItemNotaTerceiros().add(itemSt(n, TelaCadastro.salvar(c), codigo.equals("060") ? 100.0 : 300.0));
        }
        ModeloFiscal modelo = FiscalNotasTerceirosProcessTest.modeloFiscalCompra(m);
        n.getItemNotaTerceiros().forEach(i -> i.setModeloFiscal(modelo));
        NotaFiscalTerceiros nota = TelaCadastro.salvar(n);

        BasePanel tela = TelaCadastro.abrir(NotaFiscalTerceirosFrame.class);
        try {
            TelaCadastro.buscar(tela, nota.getIdentificador());
            TelaCadastro.editar();
            opcao(main, "Ratear ICMS ST");
            waitUntil(() -> showing(RatearICMSSTFrame.class) != null, "the ST split dialog");
            RatearICMSSTFrame dialogo = showing(RatearICMSSTFrame.class);
            // Only the base and ST are set here; the total-composition box is left as the dialog
            // opens it.
            onEdt(() -> {
                try {
                    ((ContatoDoubleTextField) field(dialogo, "txtValorBC")).setDouble(200.0);
                    ((ContatoDoubleTextField) field(dialogo, "txtValorST")).setDouble(40.0);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            click(button(dialogo.getContentPane(), "Confirmar"));
            waitUntil(() -> showing(RatearICMSSTFrame.class) == null, "the ST split dialog closed");
            assertNull(UiTestSupport.messageDialog());
            ContatoTable itensTela = field(tela, "tblItens");
            // The shares are checked on the items shown on the screen. With 100/400 and 300/400
            // they give 50.00/10.00 and 150.00/30.00.
            for (Object o : itensTela.getObjects()) {
                ItemNotaTerceiros item = (ItemNotaTerceiros) o;
                double parte = item.getVrProduto() / 400.0;
                assertEquals(200.0 * parte, item.getItemNotaLivroFiscal().getVrBCCustoICMSST(), 0.001);
                assertEquals(40.0 * parte, item.getItemNotaLivroFiscal().getVrCustoICMSST(), 0.001);
            }
            // The edit is left with Cancelar instead of Salvar, so this test checks only what the
            // dialog writes into the screen's items.
            TelaCadastro.cancelar();
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * The books-vs-items panel is found as the content pane of a showing JDialog. The method
     * returns null while no such dialog is up, which is what the waitUntil call polls for.
     */
    private static ValidarLivrosNFTercFrame livrosVsItens() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof ValidarLivrosNFTercFrame) {
                return (ValidarLivrosNFTercFrame) ((JDialog) w).getContentPane();
            }
        }
        return null;
    }

    /**
     * Builds a 100.00 item through itemSt and sets IPI and PIS/COFINS incidences, a CFOP and the
     * rates 18, 1.65 and 7.6 with zero per-quantity rates. These are the same rates the book below
     * carries, so two items built here differ only by CFOP.
     */
    private static ItemNotaTerceiros itemLivro(NotaFiscalTerceiros nota, Cfop cfop, IncidenciaIcms icms, IncidenciaIpi ipi, IncidenciaPisCofins pis) {
        ItemNotaTerceiros item = itemSt(nota, icms, 100.0);
        item.setIncidenciaIpi(ipi);
        item.setIncidenciaPisCofins(pis);
        ItemNotaLivroFiscal livro = item.getItemNotaLivroFiscal();
        livro.setCfop(cfop);
        livro.setAliquotaIcms(18.0);
        livro.setAliquotaPis(1.65);
        livro.setAliquotaCofins(7.6);
        livro.setAliquotaPisQtde(0.0);
        livro.setAliquotaCofinsQtde(0.0);
        return item;
    }

    /**
     * A supplier's invoice with an item of CFOP 1102 and one of CFOP 1403 (same incidences and
     * rates) and the fiscal book of CFOP 1102: Opções > Livros fiscais vs Itens lists the book,
     * and the book chosen shows only the item of its CFOP.
     */
    @Test
    void mostraOsItensDeCadaLivroFiscal() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        NotaFiscalTerceiros n = notaTerceiros(m);
        // The ICMS, IPI and PIS/COFINS incidences are stored once and shared by both items and the
        // book.
        IncidenciaIcms icms = new IncidenciaIcms();
        icms.setCodigo("000");
        icms.setDescricao("ICMS LIVRO " + m);
        icms = TelaCadastro.salvar(icms);
        IncidenciaIpi ipi = new IncidenciaIpi();
        ipi.setCodigo("49");
        ipi.setDescricao("IPI LIVRO " + m);
        ipi = TelaCadastro.salvar(ipi);
        IncidenciaPisCofins pis = new IncidenciaPisCofins();
        pis.setCodigo("50");
        pis.setDescricao("PIS LIVRO " + m);
        pis = TelaCadastro.salvar(pis);
        Cfop compra = new Cfop();
        compra.setCodigo("1102");
        compra.setDescricao("Compra LIVRO " + m);
        compra = TelaCadastro.salvar(compra);
        Cfop compraSt = new Cfop();
        compraSt.setCodigo("1403");
        compraSt.setDescricao("Compra ST LIVRO " + m);
        compraSt = TelaCadastro.salvar(compraSt);
        n.getItemNotaTerceiros().add(itemLivro(n, compra, icms, ipi, pis));
        n.getItemNotaTerceiros().add(itemLivro(n, compraSt, icms, ipi, pis));
        // The book copies the 1102 item's CFOP, incidences and rates, and its total of 100.00
        // equals that one item. The 1403 item therefore matches no book.
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(new Date());
        livro.setCfop(compra);
        livro.setIncidenciaIcms(icms);
        livro.setIncidenciaIpi(ipi);
        livro.setIncidenciaPis(pis);
        livro.setAliquotaIcms(18.0);
        livro.setAliquotaPis(1.65);
        livro.setAliquotaCofins(7.6);
        livro.setAliquotaPisQtde(0.0);
        livro.setAliquotaCofinsQtde(0.0);
        livro.setValorTotal(100.0);
        // The book is added to the invoice and stored with it.
        n.getLivrosFiscais().add(livro);
        NotaFiscalTerceiros nota = TelaCadastro.salvar(n);
        // The first item, added with CFOP 1102, is the one expected under the book.
        Long idItem = nota.getItemNotaTerceiros().get(0).getIdentificador();

        BasePanel tela = TelaCadastro.abrir(NotaFiscalTerceirosFrame.class);
        try {
            TelaCadastro.buscar(tela, nota.getIdentificador());
            opcao(main, "Livros fiscais vs Itens");
            waitUntil(() -> livrosVsItens() != null, "the books vs items dialog");
            ValidarLivrosNFTercFrame painel = livrosVsItens();
            ContatoTable livros = field(painel, "tblLivrosFiscais");
            ContatoTable itens = field(painel, "tblItens");
            // Only the invoice's one book is listed.
            assertEquals(1, livros.getRowCount());
            // Selecting the book fills the items table with the items matching it; the wait covers
            // that load.
            onEdt(() -> livros.setRowSelectionInterval(0, 0));
            waitUntil(() -> itens.getRowCount() == 1, "the items of the book");
            // The single item shown must be the 1102 item, so the 1403 item was left out.
            assertEquals(idItem, ((ItemNotaTerceiros) itens.getObjects().get(0)).getIdentificador());
            // The panel sits inside a dialog, so the dialog window holding it is disposed on the
            // event thread.
            onEdt(() -> SwingUtilities.getWindowAncestor(painel).dispose());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * Builds an unsaved book for the given day with a total of 100.00 and one observation holding
     * the given text. The observation is linked both ways, pointing at the book and added to its
     * list. The exclusion tests expect this observation to be removed.
     */
    private static LivroFiscal livroComAjuste(Date dia, String ajuste) {
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(dia);
        livro.setValorTotal(100.0);
        ObservacaoLivroFiscal obs = new ObservacaoLivroFiscal();
        obs.setConteudo(ajuste);
        obs.setLivroFiscal(livro);
        livro.getObsLivroFiscal().add(obs);
        return livro;
    }

    /**
     * Fills the period and the numbers of the adjustments' exclusion dialog shown and confirms.
     */
    private static void excluirAjustes(JDialog dialogo, Date inicio, Date fim, int numero) throws Exception {
        // Both dates, the number-range box and the range are set on the event thread through
        // reflection. Setting the same number as first and last limits the range to one invoice.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(dialogo, "txtDataIn")).setCurrentDate(inicio);
                ((ContatoDateTextField) field(dialogo, "txtDataFim")).setCurrentDate(fim);
                ((ContatoCheckBox) field(dialogo, "chcInformarNumeracaoNotas")).setSelected(true);
                ((ContatoIntegerTextField) field(dialogo, "txtNumeroInicial")).setInteger(numero);
                ((ContatoIntegerTextField) field(dialogo, "txtNumeroFinal")).setInteger(numero);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Confirmar is clicked after the fields are filled; the caller answers the message that
        // follows.
        click(button(dialogo.getContentPane(), "Confirmar"));
    }

    /**
     * A supplier's invoice entered on a day of its own whose fiscal book holds an adjustment:
     * Opções > Excluir Ajustes Livros Fiscais refuses a period ending before it begins ("Data
     * Inicial não pode ser maior que Data Final!"); with that day and the invoice's number the
     * adjustment is deleted.
     */
    @Test
    void excluiOsAjustesDosLivrosDaNotaDeTerceiros() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        long marca = System.nanoTime();
        // The year is 2500 plus a remainder below 300, so 2500 to 2799 while nanoTime is positive.
        // For example, 1,234,567,890,123 % 300 = 123 gives 3 March 2623, a far-future day for the
        // invoice and its book.
        Date dia = new GregorianCalendar(2500 + (int) (marca % 300), Calendar.MARCH, 3).getTime();
        NotaFiscalTerceiros n = notaTerceiros(m);
        n.setDataEmissao(dia);
        n.setDataEntrada(dia);
        // The book holding the adjustment is dated the same day as the invoice, so the period and
        // number below reach it.
        n.getLivrosFiscais().add(livroComAjuste(dia, "AJUSTE TERCEIROS " + m));
        NotaFiscalTerceiros nota = TelaCadastro.salvar(n);
        // The book's identifier is kept to read it back after the exclusion.
        Long idLivro = nota.getLivrosFiscais().get(0).getIdentificador();

        // No invoice is loaded into the screen; the dialog selects books by period and invoice
        // number alone.
        TelaCadastro.abrir(NotaFiscalTerceirosFrame.class);
        try {
            opcao(main, "Excluir Ajustes Livros Fiscais");
            waitUntil(() -> showing(ExcluirAjustesLivrosFiscaisNFTerceirosFrame.class) != null, "the adjustments' exclusion dialog");
            ExcluirAjustesLivrosFiscaisNFTerceirosFrame dialogo = showing(ExcluirAjustesLivrosFiscaisNFTerceirosFrame.class);
            // A start of 4 March against an end of 3 March is a period ending before it begins, so
            // it is refused.
            excluirAjustes(dialogo, new GregorianCalendar(2500 + (int) (marca % 300), Calendar.MARCH, 4).getTime(), dia, nota.getNumeroNota());
            answer("Data Inicial não pode ser maior que Data Final!", JOptionPane.OK_OPTION);
            // The same dialog is then filled with the invoice's day at both ends and its number.
            excluirAjustes(dialogo, dia, dia, nota.getNumeroNota());
            answer("Ajustes dos livros fiscais excluídos com sucesso!", JOptionPane.OK_OPTION);
            waitUntil(() -> showing(ExcluirAjustesLivrosFiscaisNFTerceirosFrame.class) == null, "the dialog closed");
            CoreBdUtil.getInstance().getSession().clear();
            // After the session is cleared, the stored book has no observation left.
            assertTrue(TelaCadastro.buscarNoBanco(LivroFiscal.class, idLivro).getObsLivroFiscal().isEmpty());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * An own invoice whose fiscal book holds an adjustment: Opções > Excluir Ajustes Livros
     * Fiscais of the own invoice screen, with the day of its emission and its number, deletes the
     * adjustment.
     */
    @Test
    void excluiOsAjustesDosLivrosDaNotaPropria() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "AJUSTE " + m);
        // The book is dated the invoice's emission date, the day used for the period below.
        nota.getLivrosFiscais().add(livroComAjuste(nota.getDataEmissaoNota(), "AJUSTE PROPRIA " + m));
        nota = TelaCadastro.salvar(nota);
        Long idLivro = nota.getLivrosFiscais().get(0).getIdentificador();
        Date dia = nota.getDataEmissaoNota();

        // As on the supplier screen, the option is used without loading the invoice.
        TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        try {
            opcao(main, "Excluir Ajustes Livros Fiscais");
            waitUntil(() -> showing(ExcluirAjustesLivrosFiscaisNFPropriaFrame.class) != null, "the adjustments' exclusion dialog");
            // The own-invoice screen's exclusion dialog is filled the same way, with one day and
            // one number.
            excluirAjustes(showing(ExcluirAjustesLivrosFiscaisNFPropriaFrame.class), dia, dia, nota.getNumeroNota());
            answer("Ajustes dos livros fiscais excluídos com sucesso!", JOptionPane.OK_OPTION);
            waitUntil(() -> showing(ExcluirAjustesLivrosFiscaisNFPropriaFrame.class) == null, "the dialog closed");
            CoreBdUtil.getInstance().getSession().clear();
            // The book is read back from the database, and its only observation must be gone.
            assertTrue(TelaCadastro.buscarNoBanco(LivroFiscal.class, idLivro).getObsLivroFiscal().isEmpty());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * A supplier's invoice of one product (a purchase fiscal model) with a fiscal book, edited on
     * its screen, the book kept as its CFOP's line: Opções > Ajuste Outras Obrigações Doc. Fiscal
     * refuses Carregar without the billing observation
     * ("Observação do Faturamento é obrigatório!"); with the observation "AJUSTE PROCESSO
     * @PROCESSO@", its token typed 4711, and an adjustment type, Carregar lists the product and
     * Confirmar and Salvar store in the book the observation "AJUSTE PROCESSO 4711" with its token
     * and the product's manual adjustment of that type.
     */
    @Test
    void ajustaOutrasObrigacoesDoLivroDaNotaDeTerceiros() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        Produto p = new Produto();
        p.setNome("PRODUTO AJUSTE " + m);
        Produto produto = TelaCadastro.salvar(p);
        NotaFiscalTerceiros n = notaTerceiros(m);
        // The item has no ICMS incidence; its product and purchase fiscal model are what the
        // adjustment dialog lists.
        ItemNotaTerceiros item = itemSt(n, null, 100.0);
        item.setProduto(produto);
        item.setModeloFiscal(FiscalNotasTerceirosProcessTest.modeloFiscalCompra(m));
        n.getItemNotaTerceiros().add(item);
        // A bare book of 100.00 with no CFOP, stored with the invoice, receives the adjustment.
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(new Date());
        livro.setValorTotal(100.0);
        n.getLivrosFiscais().add(livro);
        NotaFiscalTerceiros nota = TelaCadastro.salvar(n);
        Long idLivro = nota.getLivrosFiscais().get(0).getIdentificador();
        ObsFaturamento o = new ObsFaturamento();
        o.setNome("AJUSTE " + m);
        o.setAtivo((short) 1);
        // The observation text holds the token @PROCESSO@, which the dialog lists as a token row
        // to be given a value.
        o.setObservacao("AJUSTE PROCESSO @PROCESSO@");
        ObsFaturamento obs = TelaCadastro.salvar(o);
        TipoAjusteICMSDocFiscal t = new TipoAjusteICMSDocFiscal();
        // The adjustment code is "SP" plus the first 8 characters of the mark, so the mark must
        // have at least 8 characters.
        t.setCodAjusteIcms("SP" + m.substring(0, 8));
        t.setDescricao("AJUSTE OUTRAS " + m);
        TipoAjusteICMSDocFiscal tipo = TelaCadastro.salvar(t);

        BasePanel tela = TelaCadastro.abrir(NotaFiscalTerceirosFrame.class);
        try {
            TelaCadastro.buscar(tela, nota.getIdentificador());
            // Edit mode is needed because the adjustment is written into the screen's book, which
            // only Salvar stores.
            TelaCadastro.editar();
            opcao(main, "Ajuste Outras Obrigações Doc. Fiscal");
            waitUntil(() -> showing(AjusteOutrasObrigacoesDocFiscalFrame.class) != null, "the adjustment dialog");
            AjusteOutrasObrigacoesDocFiscalFrame dialogo = showing(AjusteOutrasObrigacoesDocFiscalFrame.class);
            // Carregar without an observation is refused with the message answered next.
            click(button(dialogo.getContentPane(), "Carregar"));
            answer("Observação do Faturamento é obrigatório!", JOptionPane.OK_OPTION);
            // Typing the observation's identifier into the search panel loads it and fills the
            // token table.
            TelaCadastro.digitarId((SearchEntityFrame) field(dialogo, "pnlObservacaoFaturamento"), obs.getIdentificador());
            ContatoTable tokens = field(dialogo, "tblTokens");
            waitUntil(() -> tokens.getRowCount() == 1, "the observation's token");
            // Column 1 of the token row takes the value 4711, which replaces the token in the
            // text.
            onEdt(() -> tokens.getModel().setValueAt("4711", 0, 1));
            // The adjustment type is chosen in the combo by its identifier.
            TelaCadastro.escolher((ContatoComboBox) field(dialogo, "cmbTipoAjuste"), tipo.getIdentificador());
            // With observation, token and type set, Carregar lists one adjustment row for the
            // invoice's single product.
            click(button(dialogo.getContentPane(), "Carregar"));
            ContatoTable ajustes = field(dialogo, "tblOutrasObrigacoes");
            waitUntil(() -> ajustes.getRowCount() == 1, "the product's adjustment");
            click(button(dialogo.getContentPane(), "Confirmar"));
            waitUntil(() -> showing(AjusteOutrasObrigacoesDocFiscalFrame.class) == null, "the adjustment dialog closed");
            // Confirmar wrote the adjustment into the screen's book, and Salvar on the screen
            // stores it.
            TelaCadastro.salva(tela);
            CoreBdUtil.getInstance().getSession().clear();
            LivroFiscal lido = TelaCadastro.buscarNoBanco(LivroFiscal.class, idLivro);
            assertEquals(1, lido.getObsLivroFiscal().size());
            ObservacaoLivroFiscal ajuste = lido.getObsLivroFiscal().get(0);
            // The stored text is the observation with @PROCESSO@ replaced by 4711.
            assertEquals("AJUSTE PROCESSO 4711", ajuste.getConteudo());
            assertEquals(obs.getIdentificador(), ajuste.getObsFaturamento().getIdentificador());
            // The stored token keeps the key without the @ signs, together with the typed value.
            assertEquals("PROCESSO", ajuste.getTokens().get(0).getChave());
            assertEquals("4711", ajuste.getTokens().get(0).getValor());
            // The book's one observation carries one other-obligation adjustment, for the product.
            assertEquals(1, ajuste.getOutrasObrigLivroFiscal().size());
            OutrasObrigLivroFiscal outra = ajuste.getOutrasObrigLivroFiscal().get(0);
            assertEquals(produto.getIdentificador(), outra.getProduto().getIdentificador());
            assertEquals(tipo.getIdentificador(), outra.getTipoAjusteIcmsDocFiscal().getIdentificador());
            // The adjustment is stored as manual (flag 1), with the product's name as its
            // description.
            assertEquals(Short.valueOf((short) 1), outra.getAjusteManual());
            assertEquals(produto.getNome(), outra.getDescricaoComp());
        } finally {
            onEdt(main::closeScreen);
        }
    }
}
