/*
 * Exercises dialogs reached from the Opções menu of the own invoice screen, and the save and
 * reload of that screen's tables. Each test starts from an own invoice built by
 * FiscalDocumentosProcessTest.notaPropria under a per-run mark and adds the data the dialog needs.
 * It then saves the invoice, opens NotaFiscalPropriaFrame and works its widgets by field name.
 * Stored results are checked against the database after clearing the database session, so objects
 * the test still holds cannot mask what was written. titulo builds a receivable title for a
 * payment, and the public observacao adds one billing observation through an observation panel's
 * own tool bar. Each test closes the screen in finally, and the last one first cancels an edit
 * still open.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest.opcao;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropriaFreteCtrc;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ProcessoImportacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.ItensNotaFiscalPropriaPanel;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.importardadosimportacao.ImportarDadosImportacaoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.provisaotitulopiscofins.ProvisaoTituloPisCofinsFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Dialogs of the Nota Fiscal Propria screen's options: Gerar Provisão Pis/Cofins
 * ({@link ProvisaoTituloPisCofinsFrame}) and Importar Dados Importação
 * ({@link ImportarDadosImportacaoFrame}).
 */
@Order(30)
public class FiscalDialogosNotaPropriaProcessTest {

    /**
     * Builds a title of the invoice client's person with balance equal to its value and issue and
     * due dates equal to the invoice's issue date. It adds the title to the payment's list;
     * nothing is saved here.
     */
    private static Titulo titulo(NotaFiscalPropria nota, InfPagamentoNfPropria pagamento, double valor) {
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(nota.getUnidadeFatCliente().getPessoa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 0);
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setDataEmissao(nota.getDataEmissaoNota());
        t.setDataVencimento(nota.getDataEmissaoNota());
        t.setInfPagamentoNfPropria(pagamento);
        // Adding the title to the payment's list is what ties it to the invoice, because the test
        // later saves only the invoice.
        pagamento.getTitulos().add(t);
        return t;
    }

    /**
     * An invoice of sale issued on a day no other invoice has, its item's book of 1.000,00 with
     * PIS 16,50 and COFINS 76,00, paid in titles of 600,00 and 400,00: Opções > Gerar Provisão
     * Pis/Cofins refuses Atualizar without dates ("Informe a Data Inicial!"); with that day as
     * both dates it says "Provisões geradas com sucesso!" and each title holds its share of the
     * taxes (60% and 40%).
     */
    @Test
    void geraAProvisaoPisCofinsDosTitulosDaNota() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "PROVISAO " + m);
        // The day offset floorMod(nanoTime, 3000) is always between 0 and 2999, even for a
        // negative nanoTime. GregorianCalendar is lenient by default, so a day of the month up to
        // 3000 rolls forward into later months and years, which spreads runs over distinct days.
        Date dia = new GregorianCalendar(2040, Calendar.JANUARY, 1 + (int) Math.floorMod(System.nanoTime(), 3000L)).getTime();
        // Issue and entry date both take that day, so the one-day range typed later in the dialog
        // selects this invoice.
        nota.setDataEmissaoNota(dia);
        nota.setDataEntradaSaida(dia);
        // The book values agree with each other: 1,000.00 × 1.65% = 16.50 PIS and 1,000.00 × 7.6%
        // = 76.00 COFINS, with every other tax at zero.
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        livro.setValorTotal(1000.0);
        livro.setVrBCPis(1000.0);
        livro.setVrBCCofins(1000.0);
        livro.setAliquotaPis(1.65);
        livro.setAliquotaCofins(7.6);
        livro.setVrPis(16.5);
        livro.setVrCofins(76.0);
        livro.setVrIcms(0.0);
        livro.setVrIcmsSt(0.0);
        livro.setVrIpiComercio(0.0);
        livro.setVrIpiIndustria(0.0);
        // The book is set on the first item that notaPropria produced.
        nota.getItensNotaPropria().get(0).setItemNotaLivroFiscal(livro);
        InfPagamentoNfPropria pagamento = new InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(nota);
        pagamento.setValor(1000.0);
        // The titles of 600 and 400 add up to the payment's 1,000, which gives the 60% and 40%
        // shares checked below.
        titulo(nota, pagamento, 600.0);
        titulo(nota, pagamento, 400.0);
        nota.getInfPagamentoNfPropria().add(pagamento);
        nota = TelaCadastro.salvar(nota);

        TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        try {
            // opcao picks the named entry in the Opções menu of the screen just opened in the main
            // frame.
            opcao(main, "Gerar Provisão Pis/Cofins");
            waitUntil(() -> showing(ProvisaoTituloPisCofinsFrame.class) != null, "the PIS/COFINS provision dialog");
            ProvisaoTituloPisCofinsFrame dialogo = showing(ProvisaoTituloPisCofinsFrame.class);
            click(button(dialogo.getContentPane(), "Atualizar"));
            answer("Informe a Data Inicial!", JOptionPane.OK_OPTION);
            // Both dates are set to the same day. The lambda given to onEdt cannot throw field's
            // checked ReflectiveOperationException, so it is rethrown unchecked.
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(dialogo, "txtDataInicial")).setCurrentDate(dia);
                    ((ContatoDateTextField) field(dialogo, "txtDataFinal")).setCurrentDate(dia);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            click(button(dialogo.getContentPane(), "Atualizar"));
            answer("Provisões geradas com sucesso!", JOptionPane.OK_OPTION);
            // Cancelar closes the dialog, and the test waits until none is showing before it
            // queries the database.
            click(button(dialogo.getContentPane(), "Cancelar"));
            waitUntil(() -> showing(ProvisaoTituloPisCofinsFrame.class) == null, "the provision dialog closed");
            // Clearing the session drops cached entities, so the query reads what the dialog
            // stored.
            CoreBdUtil.getInstance().getSession().clear();
            // The query returns one row per title with a PIS/COFINS provision, ordered by title
            // value so the 400 title comes first.
            List<Object[]> partes = CoreBdUtil.getInstance().getSession().createQuery(
                    "select t.valor, p.valorPis, p.valorCofins from TituloPisCofins p join p.titulo t"
                            + " where t.infPagamentoNfPropria.notaFiscalPropria.identificador = :id order by t.valor")
                    .setParameter("id", nota.getIdentificador()).list();
            assertEquals(2, partes.size());
            // 400 × 16.50 / 1,000 = 6.60 and 400 × 76.00 / 1,000 = 30.40, while 600 gives 9.90 and
            // 45.60.
            assertArrayEquals(new Object[]{400.0, 6.6, 30.4}, partes.get(0));
            assertArrayEquals(new Object[]{600.0, 9.9, 45.6}, partes.get(1));
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * An own invoice shown on its screen and an import process of DI "DI" + mark, Santos/SP, AFRMM
     * 25,00: Opções > Importar Dados Importação lists the item; Salvar with no process is refused
     * ("Nenhum item nota possui dados de importação!"); the process typed and linked to all items,
     * Salvar stores the invoice with the process and the item with an import detail of that DI,
     * by sea (transport way code 1, the one the dialog reads by its id 1).
     */
    @Test
    void importaOsDadosDoProcessoDeImportacaoNosItens() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "IMPORTACAO " + m);
        // The process supplies the DI number, state, clearance place and AFRMM value that are
        // expected on the item's import detail.
        ProcessoImportacao p = new ProcessoImportacao();
        p.setNrDI("DI" + m);
        p.setUf("SP");
        p.setDesembaracoAduaneiro("SANTOS");
        p.setDataRegistroDI(new GregorianCalendar(2026, Calendar.MARCH, 2).getTime());
        p.setValorFRMM(25.0);
        ProcessoImportacao processo = TelaCadastro.salvar(p);

        BasePanel tela = TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        try {
            // The invoice is loaded into the screen before the option runs, since the dialog lists
            // the items of the invoice shown.
            TelaCadastro.buscar(tela, nota.getIdentificador());
            opcao(main, "Importar Dados Importação");
            waitUntil(() -> showing(ImportarDadosImportacaoFrame.class) != null, "the import data dialog");
            ImportarDadosImportacaoFrame dialogo = showing(ImportarDadosImportacaoFrame.class);
            // A single row, the one item notaPropria created.
            assertEquals(1, ((javax.swing.JTable) field(dialogo, "tblItensNota")).getRowCount());
            click(button(dialogo.getContentPane(), "Salvar"));
            answer("Nenhum item nota possui dados de importação!", JOptionPane.OK_OPTION);
            // The process is typed by identifier in its search panel and linked to every row
            // before the second Salvar.
            TelaCadastro.digitarId(field(dialogo, "pnlProcessoImportacao"), processo.getIdentificador());
            click(button(dialogo.getContentPane(), "Vincular Processo Importação a todos os itens"));
            click(button(dialogo.getContentPane(), "Salvar"));
            waitUntil(() -> showing(ImportarDadosImportacaoFrame.class) == null, "the import data dialog closed");
            // the invoice is stored once the dialog closes, in the same event of the option
            onEdt(() -> { });
            // No message dialog may be left open after the save.
            assertNull(UiTestSupport.messageDialog());
            CoreBdUtil.getInstance().getSession().clear();
            assertEquals(processo.getIdentificador(), TelaCadastro.buscarNoBanco(NotaFiscalPropria.class, nota.getIdentificador())
                    .getProcessoImportacao().getIdentificador());
            // Exactly one import detail must exist for the invoice, with the DI, place, state and
            // AFRMM taken from the process.
            List<Object[]> detalhes = CoreBdUtil.getInstance().getSession().createQuery(
                    "select d.numDocImportacao, d.localDesembaraco, d.ufDesembaraco, d.valorAFRMM from DetImportacaoItem d"
                            + " where d.itemNotaImportacao.itemNotaFiscalPropria.notaFiscalPropria.identificador = :id")
                    .setParameter("id", nota.getIdentificador()).list();
            assertEquals(1, detalhes.size());
            assertArrayEquals(new Object[]{"DI" + m, "SANTOS", "SP", 25.0}, detalhes.get(0));
            assertEquals(List.of("1"), CoreBdUtil.getInstance().getSession().createQuery(
                    "select v.codigo from DetImportacaoItem d join d.viaTransporteDetImportacaoItem v"
                            + " where d.itemNotaImportacao.itemNotaFiscalPropria.notaFiscalPropria.identificador = :id")
                    .setParameter("id", nota.getIdentificador()).list());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * An own invoice of two items and an import process: Opções > Importar Dados Importação with
     * the process typed on the first row only, the last row left without one, Salvar stores the
     * invoice with that process.
     */
    @Test
    void guardaOProcessoDaNotaComOUltimoItemSemProcesso() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "IMPORTACAO PARCIAL " + m);
        // A second item with a new product and quantity 1 is appended and the invoice saved again,
        // so the dialog shows two rows and the last one is left without a process.
        Produto produto = new Produto();
        produto.setNome("PRODUTO B " + m);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(TelaCadastro.salvar(produto));
        item.setQuantidadeTotal(1.0);
        nota.getItensNotaPropria().add(item);
        nota = TelaCadastro.salvar(nota);
        ProcessoImportacao p = new ProcessoImportacao();
        p.setNrDI("DI" + m);
        p.setUf("SP");
        p.setDesembaracoAduaneiro("SANTOS");
        p.setDataRegistroDI(new GregorianCalendar(2026, Calendar.MARCH, 2).getTime());
        ProcessoImportacao processo = TelaCadastro.salvar(p);

        BasePanel tela = TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        try {
            TelaCadastro.buscar(tela, nota.getIdentificador());
            opcao(main, "Importar Dados Importação");
            waitUntil(() -> showing(ImportarDadosImportacaoFrame.class) != null, "the import data dialog");
            ImportarDadosImportacaoFrame dialogo = showing(ImportarDadosImportacaoFrame.class);
            ContatoTable itens = field(dialogo, "tblItensNota");
            assertEquals(2, itens.getRowCount());
            // Only column 3 of the first row receives the process identifier, and the second row
            // stays empty.
            preencher(() -> itens.setValueAt(processo.getIdentificador(), 0, 3));
            click(button(dialogo.getContentPane(), "Salvar"));
            waitUntil(() -> showing(ImportarDadosImportacaoFrame.class) == null, "the import data dialog closed");
            onEdt(() -> { });
            assertNull(UiTestSupport.messageDialog());
            CoreBdUtil.getInstance().getSession().clear();
            NotaFiscalPropria salva = TelaCadastro.buscarNoBanco(NotaFiscalPropria.class, nota.getIdentificador());
            // The null check turns a missing process into a plain mismatch against the expected
            // identifier instead of a NullPointerException.
            assertEquals(processo.getIdentificador(), salva.getProcessoImportacao() == null ? null : salva.getProcessoImportacao().getIdentificador());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * Novo of an observation panel's own tool bar, the billing observation's code typed and the
     * field left, Salvar of the tool bar: the observation is kept in the panel's list.
     */
    public static void observacao(ObservacaoEstnotaFrame painel, Long obs) throws Exception {
        // The first tool bar found inside the panel is used, so the panel must hold its own.
        ContatoToolbarItens barra = UiTestSupport.find(painel, ContatoToolbarItens.class, t -> true);
        // Novo is clicked only once enabled, since the tool bar may not be ready when the panel
        // first appears.
        waitUntil(() -> button(barra, "Novo").isEnabled(), "the observation tool bar");
        click(button(barra, "Novo"));
        // The code is typed only after the tool bar reaches state 2.
        waitUntil(() -> barra.getState() == 2, "a new observation");
        ContatoLongTextField codigo = painel.getTxtCodigoObsFaturamento();
        preencher(() -> {
            codigo.setLong(obs);
            // sair leaves the code field, so the code is taken in before Salvar.
            sair(codigo);
        });
        // The list size is read before Salvar, so the wait can require exactly one more entry and
        // tool bar state 0.
        int antes = painel.getList().size();
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0 && painel.getList().size() == antes + 1, "the observation kept");
    }

    /**
     * An own invoice found on its screen and edited: two payments (means and value typed in the
     * rows), two freight documents received (picked in the search of Adicionar: cost 300,00 and
     * 200,00, the second with 50,00 already taken by another invoice), two observations to the
     * taxpayer and two of interest to the tax authority; on its item two export records and two
     * observations of each kind. Salvar stores them with the invoice; searched again, the screen
     * shows each table with its two rows, and the prescription linked to the invoice on its own
     * screen.
     */
    @Test
    void salvaETornaAMostrarAsTabelasDaNotaEDoItem() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "TABELAS " + m);
        UnidadeFatFornecedor transportadora = FiscalNotasTerceirosProcessTest.fornecedor("TRANSPORTADORA " + m);
        Date dia = new Date();
        // Two freight documents of the carrier, numbers 1 and 2, built with 300 and 200.
        NotaFiscalTerceiros cte1 = FiscalNotasTerceirosProcessTest.nota(transportadora, 1, dia, 300.0);
        NotaFiscalTerceiros cte2 = FiscalNotasTerceirosProcessTest.nota(transportadora, 2, dia, 200.0);
        // Another invoice already takes 50 of the second freight document, which is why that row
        // shows 50 taken and 150 left.
        NotaFiscalPropria outra = FiscalDocumentosProcessTest.notaPropria(m + "B", "OUTRA " + m);
        NotaFiscalPropriaFreteCtrc tomado = new NotaFiscalPropriaFreteCtrc();
        tomado.setNotaTerceirosCtrc(cte2);
        tomado.setValorFreteCtrc(50.0);
        outra.getNotaPropriaFreteCtrc().add(tomado);
        TelaCadastro.salvar(outra);
        // A payment means with its NF-e payment type, saved so the stored instance can be put into
        // the payment rows.
        TipoPagamentoNFe tipo = new TipoPagamentoNFe();
        tipo.setCodigo("T" + m);
        tipo.setAtivo((short) 1);
        tipo.setCartaoDebCred((short) 0);
        MeioPagamento meio = new MeioPagamento();
        meio.setDescricao("MEIO " + m);
        meio.setAtivo((short) 1);
        meio.setTipoPagamentoNFe(TelaCadastro.salvar(tipo));
        MeioPagamento meioSalvo = TelaCadastro.salvar(meio);
        // One billing observation serves for all eight observation entries.
        ObsFaturamento o = new ObsFaturamento();
        o.setNome("OBS NOTA " + m);
        o.setAtivo((short) 1);
        o.setObservacao("Observação " + m);
        ObsFaturamento obs = TelaCadastro.salvar(o);
        // The prescription is linked to the invoice directly, and its number comes back in the
        // screen's prescription table after the second search.
        ReceitaAgronomica receita = new ReceitaAgronomica();
        receita.setEmpresa(StaticObjects.getLogedEmpresa());
        receita.setNotaPropria(nota);
        receita.setNrReceita(Long.valueOf(m));
        TelaCadastro.salvar(receita);

        BasePanel tela = TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        try {
            TelaCadastro.buscar(tela, nota.getIdentificador());
            // editar puts the screen into edit mode so its tables accept new rows.
            TelaCadastro.editar();
            ContatoTable pagamentos = field(tela, "tblInfPagamento");
            for (int i = 0; i < 2; i++) {
                click(field(tela, "btnAdicionarPagamento"));
                // linha copies i because the lambdas need an effectively final value; each
                // Adicionar must first add its row, then column 2 gets the means and column 4 the
                // value, 100 then 200.
                int linha = i;
                waitUntil(() -> pagamentos.getRowCount() == linha + 1, "a payment row");
                preencher(() -> {
                    pagamentos.getModel().setValueAt(meioSalvo, linha, 2);
                    pagamentos.getModel().setValueAt(100.0 * (linha + 1), linha, 4);
                });
            }
            ContatoTable fretes = field(tela, "tblFreteCtrc");
            // Each freight document is picked by identifier in the search opened by Adicionar.
            TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarFreteCtrc"), cte1.getIdentificador());
            TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarFreteCtrc"), cte2.getIdentificador());
            waitUntil(() -> fretes.getRowCount() == 2, "two freight documents");
            // Columns 3, 4 and 6 of each row: 300, 0 and 300 for the first; for the second 200,
            // the 50 taken elsewhere, and 150 = 200 − 50.
            assertArrayEquals(new Object[]{300.0, 0.0, 300.0, 200.0, 50.0, 150.0}, new Object[]{fretes.getModel().getValueAt(0, 3),
                fretes.getModel().getValueAt(0, 4), fretes.getModel().getValueAt(0, 6), fretes.getModel().getValueAt(1, 3),
                fretes.getModel().getValueAt(1, 4), fretes.getModel().getValueAt(1, 6)});
            // Two observations go into each of the invoice's two panels, four in all.
            for (String painel : new String[]{"pnlObservacaoContribuinte", "pnlObservacaoIntFisco"}) {
                observacao(field(tela, painel), obs.getIdentificador());
                observacao(field(tela, painel), obs.getIdentificador());
            }
            ItensNotaFiscalPropriaPanel itens = field(tela, "pnlItensNota");
            ContatoTable exportacao = field(itens, "tblExportacao");
            for (int i = 0; i < 2; i++) {
                click(field(itens, "btnAdicionarExportacao"));
                int linha = i;
                waitUntil(() -> exportacao.getRowCount() == linha + 1, "an export row");
                // Each export record is "RE" + mark + row index, so row 1 holds the mark followed
                // by 1, as read back later.
                preencher(() -> exportacao.getModel().setValueAt("RE" + m + linha, linha, 1));
            }
            for (String painel : new String[]{"pnlObsContribuinte", "pnlObsFisco"}) {
                observacao(field(itens, painel), obs.getIdentificador());
                observacao(field(itens, painel), obs.getIdentificador());
            }
            // salva stores the screen's invoice with everything added above.
            TelaCadastro.salva(tela);

            // The reloaded invoice must hold two of each: payments, freight documents and both
            // kinds of observation, and on its item two export records and two observations of
            // each kind.
            NotaFiscalPropria salva = TelaCadastro.buscarNoBanco(NotaFiscalPropria.class, nota.getIdentificador());
            assertEquals(2, salva.getInfPagamentoNfPropria().size());
            assertEquals(2, salva.getNotaPropriaFreteCtrc().size());
            assertEquals(2, salva.getObservacaoNota().size());
            assertEquals(2, salva.getObservacaoIntFisco().size());
            ItemNotaFiscalPropria item = salva.getItensNotaPropria().get(0);
            assertEquals(2, item.getItemNotaExportacao().size());
            assertEquals(2, item.getObsItemContribuinte().size());
            assertEquals(2, item.getObsItemFisco().size());

            // Searching again reloads the screen from the stored invoice, and the empty
            // event-thread task lets the tables fill before they are read.
            TelaCadastro.buscar(tela, nota.getIdentificador());
            onEdt(() -> { });
            assertEquals(2, pagamentos.getRowCount());
            assertEquals(List.of(100.0, 200.0), List.of(pagamentos.getModel().getValueAt(0, 4), pagamentos.getModel().getValueAt(1, 4)));
            assertEquals(2, fretes.getRowCount());
            assertEquals(150.0, fretes.getModel().getValueAt(1, 6));
            // Column 0 of the prescription table holds the number set from the mark.
            assertEquals(Long.valueOf(m), ((ContatoTable) field(tela, "tblDadosRecAgro")).getModel().getValueAt(0, 0));
            assertEquals(2, ((ObservacaoEstnotaFrame) field(tela, "pnlObservacaoContribuinte")).getList().size());
            assertEquals(2, ((ObservacaoEstnotaFrame) field(tela, "pnlObservacaoIntFisco")).getList().size());
            assertEquals(2, exportacao.getRowCount());
            assertEquals("RE" + m + "1", exportacao.getModel().getValueAt(1, 1));
            assertEquals(2, ((ObservacaoEstnotaFrame) field(itens, "pnlObsContribuinte")).getList().size());
            assertEquals(2, ((ObservacaoEstnotaFrame) field(itens, "pnlObsFisco")).getList().size());
        } finally {
            // If the screen is not in state 0, for example after an assertion failed during the
            // edit, the edit is cancelled before the screen is closed.
            if (main.getBodyPanel().getCurrentState() != 0) {
                TelaCadastro.cancelar();
            }
            onEdt(main::closeScreen);
        }
    }
}
