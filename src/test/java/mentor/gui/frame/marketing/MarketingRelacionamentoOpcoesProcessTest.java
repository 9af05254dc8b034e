/*
 * Drives the person-relationship screen through its Swing UI against a logged-in session and the
 * database. It checks four things: the screen's print window, the renegotiation of a person's open
 * titles, the overdue figures of the statistics tab, and the printing of chosen titles through a
 * BI report. Each test first stores its own data, with texts tagged by the unique mark from
 * TelaCadastro.marca(). It then reaches private components by field name, acts on them, and
 * answers each dialog it expects by its message. The helper titulos stores two open titles whose
 * wallet is tied to a bank account. The helper titulosDaPessoa starts a new record for that person
 * and waits until exactly those two titles are listed. Every test that opens the frame closes it
 * in a finally block, cancelling first whenever TelaCadastro.estado() is not 0.
 */
package mentor.gui.frame.marketing;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoaLog;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.FinanceiroRenegociacaoProcessTest;
import mentor.gui.frame.financeiro.renegociacaotitulos.RenegociacaoTitulosFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.EstatisticasFinanceirasPessoaFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.GerarRenegociacaoFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.ImpressaoTitulosMarketingPanel;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.relatorios.ListagemRelacionamentoPorPessoaFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.relatorios.RelatorioIndividualMarketingFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.transportador.TransportadorCteListagemProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The relationship with a person (node 9140): its print window and its options on the person's
 * open titles.
 */
class MarketingRelacionamentoOpcoesProcessTest {

    /**
     * Day-only format. It parses the fixed first due date of the installments, and a
     * format-then-parse round trip drops the time from today's date.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Passes the main registration window and an option's text to
     * BusinessIntelligenceProcessTest.opcao; the tests choose Gerar Renegociação and Imprimir
     * Títulos this way.
     */
    private static void opcao(String texto) throws Exception {
        BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), texto);
    }

    /**
     * Reads the private statistics tab and rethrows reflection failures unchecked, so it can be
     * called inside the lambdas given to waitUntil.
     */
    private static EstatisticasFinanceirasPessoaFrame estatisticas(RelacionamentoPessoaFrame tela) {
        try {
            return field(tela, "pnlEstatisticas");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new relationship with the person typed in, and the table of the person's open titles
     * focused, as a user does before choosing titles in it.
     */
    private static ContatoTable titulosDaPessoa(RelacionamentoPessoaFrame tela, Pessoa pessoa) throws Exception {
        // Novo comes before typing the person's id; only after the person is typed are the open
        // titles awaited.
        TelaCadastro.novo();
        SearchEntityFrame campo = field(tela, "pnlPessoa");
        TelaCadastro.digitarId(campo, pessoa.getIdentificador());
        EstatisticasFinanceirasPessoaFrame estatisticas = field(tela, "pnlEstatisticas");
        ContatoTable abertos = field(estatisticas, "tblTitulos");
        // Focus is requested on the EDT. The wait also accepts having no focus owner at all, as
        // when the test window is not the active one. The empty onEdt task then lets events queued
        // by the focus change run before the rows are counted.
        onEdt(abertos::requestFocusInWindow);
        waitUntil(() -> abertos.isFocusOwner() || KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == null,
                "the table of open titles focused");
        onEdt(() -> { });
        // Exactly two rows are awaited, so the person must hold no open titles besides the two
        // stored by the title helpers.
        waitUntil(() -> abertos.getRowCount() == 2, "the person's open titles");
        return abertos;
    }

    /**
     * Two open receivable titles of a client of their own (100,00 and 50,00), their wallet in an
     * account of the company, with no days of tolerance.
     */
    private static List<Titulo> titulos(String m) throws Exception {
        // Two open titles come from the renegotiation test's helper, called with null as its
        // second argument. Bank, agency and account are then saved in that order, each before the
        // object that refers to it, and each setter takes the instance returned by
        // TelaCadastro.salvar.
        List<Titulo> titulos = FinanceiroRenegociacaoProcessTest.titulos(m, null);
        InstituicaoValores banco = new InstituicaoValores();
        banco.setNrBanco("341");
        banco.setNomeBanco("Banco " + m);
        AgenciaValores agencia = new AgenciaValores();
        agencia.setNrAgencia("1234");
        agencia.setInstituicaoValor(TelaCadastro.salvar(banco));
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ContaValores conta = new ContaValores();
        conta.setDescricao("Conta " + m);
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(TelaCadastro.salvar(agencia));
        // Only the wallet read from the first title gets the account and is saved again. The
        // renegotiation test later types this wallet's id into its dialog.
        CarteiraCobranca carteira = titulos.get(0).getCarteiraCobranca();
        carteira.setContaValor(TelaCadastro.salvar(conta));
        TelaCadastro.salvar(carteira);
        return titulos;
    }

    /**
     * A relationship shown and Imprimir pressed: the print window's "Individual" prints it with
     * its person, origin and description; Listagem Relacionamento Por Pessoa, of that person and
     * day, lists it with its follow-up.
     */
    @Test
    void imprimeORelacionamento() throws Exception {
        // The session must be logged in before saving, because the origin takes the logged company
        // and the relationship takes the logged user from StaticObjects.
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        Pessoa p = new Pessoa();
        p.setNome("Cliente impr " + m);
        p.setAtivo((short) 1);
        ProcedenciaSolicitacao s = new ProcedenciaSolicitacao();
        s.setDescricao("TELEFONE " + m);
        s.setEmpresa(StaticObjects.getLogedEmpresa());
        s.setDataCadastro(new Date());
        RelacionamentoPessoa r = new RelacionamentoPessoa();
        r.setPessoa(TelaCadastro.salvar(p));
        r.setProcedenciaSolicitacao(TelaCadastro.salvar(s));
        r.setDataRelacionamento(new Date());
        r.setDescricao("Pediu visita " + m);
        r.setSolucionado(0.0);
        r.setUsuario(StaticObjects.getUsuario());
        // The follow-up points back to the relationship and is added to its collection before the
        // one save, with no save of its own. The listing later expects its observation.
        RelacionamentoPessoaLog acompanhamento = new RelacionamentoPessoaLog();
        acompanhamento.setRelacionamentoPessoa(r);
        acompanhamento.setDataInicial(new Date());
        acompanhamento.setObservacao("Retornar ligacao " + m);
        r.getRelacionamentoPessoaLog().add(acompanhamento);
        // Only the saved id is kept. It is used for the search and is looked for among the printed
        // texts in its String.valueOf form, e.g. 1234 as "1234".
        Long id = TelaCadastro.salvar(r).getIdentificador();

        RelacionamentoPessoaFrame tela = TelaCadastro.abrir(RelacionamentoPessoaFrame.class);
        // Stays null until the print window is found, so the finally block disposes only a window
        // that really opened.
        RelatoriosBaseFrame relatorios = null;
        try {
            TelaCadastro.buscar(tela, id);
            TelaCadastro.toolbar("Imprimir");
            // The window opened by the Imprimir toolbar button is found by polling the NFe
            // cancellation test's relatorios() until it returns one.
            waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print window");
            relatorios = NfeCancelamentoProcessTest.relatorios();
            // The predicate accepts any match, so the first RelatorioIndividualMarketingFrame
            // inside the print window is used.
            RelatorioIndividualMarketingFrame individual = find(relatorios, RelatorioIndividualMarketingFrame.class, f -> true);
            PrintReportPanel imprimir = field(individual, "printReportPanel1");
            // visualizar runs on the EDT because it works on the panel's Swing components.
            // printToViewer then collects the rendered report's texts.
            onEdt(() -> TransportadorCteListagemProcessTest.visualizar(imprimir));
            List<String> textos = UiTestSupport.printToViewer(imprimir, "the relationship printed");
            // contains matches whole strings, so each value must appear as a text element of its
            // own in the printed report.
            assertTrue(textos.contains("Cliente impr " + m), textos::toString);
            assertTrue(textos.contains("TELEFONE " + m), textos::toString);
            assertTrue(textos.contains("Pediu visita " + m), textos::toString);
            assertTrue(textos.contains(String.valueOf(id)), textos::toString);
        } finally {
            // The print window is disposed and the frame closed even when an assertion failed.
            if (relatorios != null) {
                onEdt(relatorios::dispose);
            }
            TelaCadastro.fechar();
        }

        // Listagem Relacionamento Por Pessoa, of that person and day: the relationship and its follow-up
        ListagemRelacionamentoPorPessoaFrame listagem = (ListagemRelacionamentoPorPessoaFrame) UiTestSupport.openScreen(ListagemRelacionamentoPorPessoaFrame.class.getName());
        PrintReportPanel imprimir = field(listagem, "printReportPanel1");
        Long pessoa = r.getPessoa().getIdentificador();
        // All four filters and visualizar are set in one EDT task, so the panel sees the full
        // range. The person's id is used as both the first and last code, and today as both dates,
        // which narrows the listing to the person created above.
        onEdt(() -> {
            try {
                ((ContatoLongTextField) field(listagem, "txtCodigoInicial")).setLong(pessoa);
                ((ContatoLongTextField) field(listagem, "txtCodigoFinal")).setLong(pessoa);
                ((ContatoDateTextField) field(listagem, "txtDataInicial")).setCurrentDate(new Date());
                ((ContatoDateTextField) field(listagem, "txtDataFinal")).setCurrentDate(new Date());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            TransportadorCteListagemProcessTest.visualizar(imprimir);
        });
        List<String> listados = UiTestSupport.printToViewer(imprimir, "the listing");
        // The screen is closed before asserting, so a failed assertion does not leave it open.
        TelaCadastro.fechar();
        // The relationship's description and its follow-up's observation must both be listed.
        assertTrue(listados.contains("Pediu visita " + m) && listados.contains("Retornar ligacao " + m), listados::toString);
    }

    /**
     * The person's two open titles (100,00 and 50,00) chosen in the statistics tab and "Gerar
     * Renegociação": the renegotiation dialog holds them; Confirmar before the installments are
     * generated is refused ("Primeiro Substitua os Títulos!"); three installments of 50,00 from
     * 10/03/2026 are generated and confirmed: both titles are settled and three new ones stored,
     * and the person's open titles shown are the new ones.
     */
    @Test
    void renegociaOsTitulosDaPessoa() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        List<Titulo> antigos = titulos(m);
        // The person is read from the first title; the table is expected to show both titles under
        // that person.
        Pessoa pessoa = antigos.get(0).getPessoa();

        RelacionamentoPessoaFrame tela = TelaCadastro.abrir(RelacionamentoPessoaFrame.class);
        try {
            ContatoTable abertos = titulosDaPessoa(tela, pessoa);
            // Selecting rows 0 to 1 chooses both titles. The wait then checks the statistics tab's
            // own list of chosen titles rather than the table selection.
            onEdt(() -> abertos.setRowSelectionInterval(0, 1));
            waitUntil(() -> estatisticas(tela).getTitulosSelecionados().size() == 2, "the titles chosen");
            opcao("Gerar Renegociação");
            waitUntil(() -> showing(GerarRenegociacaoFrame.class) != null, "the renegotiation dialog");
            GerarRenegociacaoFrame dialogo = showing(GerarRenegociacaoFrame.class);
            RenegociacaoTitulosFrame renegociacao = field(dialogo, "pnlRenegociacaoTitulosFrame");
            ContatoTable titulos = field(renegociacao, "tblTitulos");
            // Both chosen titles must have reached the dialog's table before its fields are
            // filled.
            waitUntil(() -> titulos.getObjects().size() == 2, "the titles to be renegotiated");
            // Mode "by number of installments" is clicked first. Then come the description, first
            // due date 10/03/2026, 30 days between installments and 3 installments. With 100,00 +
            // 50,00 = 150,00 in total, three installments give 150,00 / 3 = 50,00 each, as checked
            // at the end.
            onEdt(() -> {
                try {
                    ((ContatoRadioButton) field(renegociacao, "rdbGerarSobNrParc")).doClick();
                    ((ContatoTextField) field(renegociacao, "txtDescricao")).setText("Renegociacao " + m);
                    ((ContatoDateTextField) field(renegociacao, "txtDataVencInicial")).setCurrentDate(DIA.parse("10/03/2026"));
                    ((ContatoIntegerTextField) field(renegociacao, "txtNrDiasParcelas")).setInteger(30);
                    ((ContatoIntegerTextField) field(renegociacao, "txtNrParcelas")).setInteger(3);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            // Wallet, document type and payment method are copied from the first old title, each
            // picked by its id.
            TelaCadastro.digitarId(field(renegociacao, "pnlCarteiraCobranca"), antigos.get(0).getCarteiraCobranca().getIdentificador());
            TelaCadastro.escolher((ContatoComboBox) field(renegociacao, "cmbTipoDocFinaceiro"), antigos.get(0).getTipoDoc().getIdentificador());
            TelaCadastro.escolher((ContatoComboBox) field(renegociacao, "cmbMeioPagamento"), antigos.get(0).getMeioPagamento().getIdentificador());
            AbstractButton confirmar = field(dialogo, "btnConfirmar");
            // Confirmar is pressed before Substituir Títulos so that the refusal shows. The
            // message is answered with OK and the dialog stays open.
            click(confirmar);
            answer("Primeiro Substitua os Títulos!", JOptionPane.OK_OPTION);
            click(field(renegociacao, "btnSubstituirTitulos"));
            ContatoTable gerados = field(renegociacao, "tblTitulosGerados");
            // The wait also ends when any message dialog shows up. If one does, it is answered and
            // the result becomes the failure's message, so an error while generating does not wait
            // out the timeout.
            waitUntil(() -> gerados.getObjects().size() == 3 || messageDialog() != null, "the new installments");
            if (messageDialog() != null) {
                throw new AssertionError(answer("", JOptionPane.OK_OPTION));
            }
            click(confirmar);
            // The second Confirmar asks about creating payment slips, and NO saves the
            // renegotiation without them.
            answer("Deseja criar os boletos para os novos títulos?", JOptionPane.NO_OPTION);
            waitUntil(() -> !dialogo.isShowing(), "the renegotiation saved");
            // Each old title is read back from the database. Its balance must be 0,0, and it must
            // have exactly one BaixaTitulo, found by the criterion titulo equals that title.
            for (Titulo antigo : antigos) {
                Titulo lido = (Titulo) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Titulo.class), antigo.getIdentificador());
                assertEquals(0.0, lido.getValorSaldo());
                List<BaixaTitulo> baixas = new ArrayList<>(CoreService.simpleFindByCriteria(
                        CoreDAOFactory.getInstance().getDAO(BaixaTitulo.class), "titulo", antigo, 0, "identificador", true));
                assertEquals(1, baixas.size());
            }
            // The open-titles table must refresh to three rows, the new installments in place of
            // the two settled titles, each with value 50,00.
            waitUntil(() -> abertos.getRowCount() == 3, "the new installments among the open titles");
            for (Object o : abertos.getObjects()) {
                assertEquals(50.0, ((Titulo) o).getValor());
            }
        } finally {
            // A screen left mid-edit by a failure is cancelled before it is closed.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * The person's open titles in the statistics tab: of the 100,00 one, overdue and with no
     * wallet, and the 50,00 one due today, only the first counts as overdue (one title, 100,00),
     * and its days late are shown.
     */
    @Test
    void estatisticasContamVencidosSoAntesDeHoje() throws Exception {
        UiTestSupport.loggedIn();
        List<Titulo> titulos = FinanceiroRenegociacaoProcessTest.titulos(TelaCadastro.marca(), null);
        // The first title (100,00) loses its wallet and keeps its overdue date.
        titulos.get(0).setCarteiraCobranca(null);
        TelaCadastro.salvar(titulos.get(0));
        // The format-then-parse round trip drops the time, so the second title (50,00) falls due
        // at midnight today. A title due today must not count as overdue.
        titulos.get(1).setDataVencimento(DIA.parse(DIA.format(new Date())));
        TelaCadastro.salvar(titulos.get(1));

        RelacionamentoPessoaFrame tela = TelaCadastro.abrir(RelacionamentoPessoaFrame.class);
        try {
            ContatoTable abertos = titulosDaPessoa(tela, titulos.get(0).getPessoa());
            // Only the 100,00 title is counted: one title and 100,00, not two titles and 150,00.
            assertEquals(1, ((ContatoIntegerTextField) field(estatisticas(tela), "txtQtdeVencidos")).getInteger());
            assertEquals(100.0, ((ContatoDoubleTextField) field(estatisticas(tela), "txtValorVencidos")).getDouble());
            // indexOf relies on Titulo.equals to find the stored title among the table's objects.
            int linha = abertos.getObjects().indexOf(titulos.get(0));
            // Column 8 holds the days late, which must be positive for the overdue title; the cast
            // expects an Integer there.
            assertTrue((Integer) abertos.getModel().getValueAt(linha, 8) > 0);
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Minimal JasperReports template. It has a single Long field named id and a detail band that
     * prints "TITULO " followed by the id, one line per row of the query. The assertions look for
     * exactly those lines.
     */
    private static final String JRXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xsi:schemaLocation=\"http://jasperreports.sourceforge.net/jasperreports http://jasperreports.sourceforge.net/xsd/jasperreport.xsd\""
            + " name=\"titulos\" pageWidth=\"595\" pageHeight=\"842\" columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">\n"
            + "<field name=\"id\" class=\"java.lang.Long\"/>\n"
            + "<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"400\" height=\"20\"/>"
            + "<textFieldExpression><![CDATA[\"TITULO \" + $F{id}]]></textFieldExpression></textField></band></detail>\n"
            + "</jasperReport>\n";

    /**
     * One of the person's two open titles chosen and "Imprimir Títulos": printing without a BI
     * model is refused ("Informe o modelo de impressão para o BI."); with a BI whose query lists
     * the titles it is given, the report shows the title chosen and not the other.
     */
    @Test
    void imprimeOsTitulosEscolhidos() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        List<Titulo> titulos = titulos(m);
        Pessoa pessoa = titulos.get(0).getPessoa();
        BusinessIntConsHQL consulta = new BusinessIntConsHQL();
        consulta.setNome("titulos");
        // The HQL aliases the identifier as id to match the template's field and filters by the
        // TITULOS parameter. The report therefore shows only the titles passed in that parameter.
        consulta.setQuery("select t.identificador as id from Titulo t where t in (:TITULOS)");
        consulta.setRecursivo((short) 0);
        BusinessIntelligenceFiles arquivo = new BusinessIntelligenceFiles();
        arquivo.setNome("titulos.jrxml");
        // The template is flagged as the BI's main file.
        arquivo.setArquivoPrincipal((short) 1);
        arquivo.setSourceJrxml(JRXML.getBytes(StandardCharsets.UTF_8));
        BusinessIntelligence b = new BusinessIntelligence();
        b.setDescricao("BI TITULOS " + m);
        b.setDataCadastro(new Date());
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setTipoBI(1.0);
        b.setBusinessIntConsHQL(consulta);
        b.getBusinessIntelligenceFiles().add(arquivo);
        BusinessIntelligence bi = TelaCadastro.salvar(b);

        RelacionamentoPessoaFrame tela = TelaCadastro.abrir(RelacionamentoPessoaFrame.class);
        // One-element array so that the waitUntil lambda can store the dialog and the finally
        // block can dispose it.
        ImpressaoTitulosMarketingPanel[] dialogo = new ImpressaoTitulosMarketingPanel[1];
        try {
            ContatoTable abertos = titulosDaPessoa(tela, pessoa);
            // Both titles are taken in the table's row order, so escolhido is whatever row 0
            // shows.
            Titulo escolhido = (Titulo) abertos.getObjects().get(0);
            Titulo outro = (Titulo) abertos.getObjects().get(1);
            onEdt(() -> abertos.setRowSelectionInterval(0, 0));
            waitUntil(() -> estatisticas(tela).getTitulosSelecionados().size() == 1, "the title chosen");
            opcao("Imprimir Títulos");
            waitUntil(() -> (dialogo[0] = showing(ImpressaoTitulosMarketingPanel.class)) != null, "the titles' print dialog");
            // Only the one selected title must reach the print dialog.
            List<Titulo> dados = field(dialogo[0], "titulos");
            assertEquals(1, dados.size());
            SearchEntityBIFrame modelo = field(dialogo[0], "pnlBi");
            // The BI field is cleared so that the first print has no model and must be refused
            // with the message answered below.
            onEdt(modelo::clearScreen);
            PrintReportPanel imprimir = field(dialogo[0], "printReportPanel1");
            onEdt(() -> TransportadorCteListagemProcessTest.visualizar(imprimir));
            click(imprimir.getBtnOk());
            answer("Informe o modelo de impressão para o BI.", JOptionPane.OK_OPTION);
            // The stored BI is set as the model on the EDT; the second print then uses it.
            onEdt(() -> modelo.setAndShowCurrentObject(bi));
            List<String> textos = TransportadorCteListagemProcessTest.imprime(imprimir);
            assertTrue(textos.contains("TITULO " + escolhido.getIdentificador()), textos::toString);
            // The other title's absence shows that the parameter carried only the chosen title.
            assertTrue(!textos.contains("TITULO " + outro.getIdentificador()), textos::toString);
        } finally {
            if (dialogo[0] != null) {
                onEdt(dialogo[0]::dispose);
            }
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
