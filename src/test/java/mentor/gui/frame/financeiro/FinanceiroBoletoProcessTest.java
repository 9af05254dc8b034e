/*
 * Drives the collection-slip screens through the Swing UI. Static helpers save a bank, branch,
 * account and wallet, optionally a slip BI on that wallet, and a receivable title in it, while
 * parametrizacaoCnab links a CNAB configuration to the wallet and to the financial options'
 * document type. Each test logs in and builds its own data named with a nanoTime marker. It then
 * opens a screen, clicks toolbar buttons and answers the expected dialogs by their text.
 * criarBoleto and escolher share one flow: open the options popup, click the item, filter the
 * finder by identificador and confirm its single row.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GeracaoBoletoEnvioMassa;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.ParamCnabCartCobranca;
import com.touchcomp.basementor.model.vo.ParamCnabTipoDocFinanceiro;
import com.touchcomp.basementor.model.vo.ParametrizacaoCnab;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCnab;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.boletotitulo.BoletoTituloFrame;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.GeracaoBoletoEnvioEmMassaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Collection slips (boletos) of receivable titles, made from the slip screen's option "Criar
 * Boleto(Titulos)" or by a mass slip generation.
 */
@Order(30)
public class FinanceiroBoletoProcessTest {

    /**
     * Parses and formats the fixed dd/MM/yyyy dates of the titles and of the due-date check, e.g.
     * "15/03/2026" to a Date and back.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by each test from loggedIn before anything else; criarBoleto reads its toolbar, so it
     * must be assigned first.
     */
    private MainFrame main;

    /**
     * A receivable title of 321.00 due on 15/03/2026 in a wallet of its own (its account and
     * branch), whose slips print through a one-line BI when comBi.
     */
    public static Titulo titulo(String m, boolean comBi) throws Exception {
        // Delegates with provisao 0; the mass-generation test calls the three-argument form with 1
        // instead.
        return titulo(m, comBi, (short) 0);
    }

    /**
     * A wallet of its own (code 109) on an account and branch of a bank of its own, not yet saved.
     */
    public static CarteiraCobranca novaCarteira(String m) throws Exception {
        // Each call saves a new bank, branch and account before the wallet, so wallets made by
        // different calls never share an account. Bank 341, branch 1234 and account 98765 are
        // fixed; only the names carry the marker.
        InstituicaoValores banco = new InstituicaoValores();
        banco.setNrBanco("341");
        banco.setNomeBanco("Banco " + m);
        banco = TelaCadastro.salvar(banco);
        AgenciaValores agencia = new AgenciaValores();
        agencia.setNrAgencia("1234");
        agencia.setInstituicaoValor(banco);
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia = TelaCadastro.salvar(agencia);
        ContaValores conta = new ContaValores();
        conta.setDescricao("Conta " + m);
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(agencia);
        conta.setNumeroConta("98765");
        conta = TelaCadastro.salvar(conta);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("Carteira " + m);
        carteira.setAtivo((short) 1);
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        carteira.setCodigoCarteira("109");
        carteira.setContaValor(conta);
        // The wallet is returned unsaved so the caller can attach a slip BI before saving it once.
        return carteira;
    }

    /**
     * A CNAB configuration of the wallet's bank that a parametrization gives to the wallet and to
     * the document type of the financial options' titles (one made when the options have none).
     */
    public static ConfiguracaoCnab parametrizacaoCnab(String m, CarteiraCobranca carteira) throws Exception {
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira();
        // The document type is created and the options saved with it only when the options have
        // none; otherwise every call reuses the existing type.
        if (opcoes.getTipoDocFinanceiro() == null) {
            TipoDoc tipoDoc = new TipoDoc();
            tipoDoc.setNome("Duplicata " + m);
            tipoDoc.setAtivo((short) 1);
            tipoDoc.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoDocFinanceiro(TelaCadastro.salvar(tipoDoc));
            TelaCadastro.salvar(opcoes);
            // Runs after the options are saved and before StaticObjects.getOpcaoFinanceira is read
            // again for the document-type link below.
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        // One blank CNAB type is saved and shared by the configuration and the parametrization.
        TipoCnab tipoCnab = TelaCadastro.salvar(new TipoCnab());
        ConfiguracaoCnab configuracao = new ConfiguracaoCnab();
        // The configuration's bank is reached through the wallet's account, branch and bank, so
        // the wallet needs that chain set, as novaCarteira does.
        configuracao.setInstituicaoValores(carteira.getContaValor().getAgenciaValor().getInstituicaoValor());
        configuracao.setTipoCnab(tipoCnab);
        configuracao = TelaCadastro.salvar(configuracao);
        ParametrizacaoCnab parametrizacao = new ParametrizacaoCnab();
        parametrizacao.setConfiguracaoCnab(configuracao);
        parametrizacao.setTipoCnab(tipoCnab);
        parametrizacao.setEmpresa(StaticObjects.getLogedEmpresa());
        // The wallet link and the document-type link both point back to the parametrization and
        // are reached only through its collections; no separate save is made for them.
        ParamCnabCartCobranca naCarteira = new ParamCnabCartCobranca();
        naCarteira.setCarteiraCobranca(carteira);
        naCarteira.setParametrizacaoCnab(parametrizacao);
        parametrizacao.getCarteirasFinanceiras().add(naCarteira);
        ParamCnabTipoDocFinanceiro noTipoDoc = new ParamCnabTipoDocFinanceiro();
        noTipoDoc.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro());
        noTipoDoc.setParametrizacaoCnab(parametrizacao);
        parametrizacao.getDocsFinanceiros().add(noTipoDoc);
        TelaCadastro.salvar(parametrizacao);
        // The configuration, not the parametrization, is returned because the slip test compares
        // it with the title's configuration.
        return configuracao;
    }

    /**
     * provisao is stored as given: 0 for the slip-screen tests, 1 for the mass generation.
     */
    private static Titulo titulo(String m, boolean comBi, short provisao) throws Exception {
        CarteiraCobranca carteira = novaCarteira(m);
        if (comBi) {
            // The BI gets one HQL query bound to :boletoTitulo that selects the slip's number,
            // plus one main jrxml file with a single static text band. Without it the slip option
            // reports the wallet's missing BI, which semBiDaCarteiraNaoCriaBoleto checks.
            BusinessIntelligence bi = new BusinessIntelligence();
            bi.setDescricao("Boleto " + m);
            bi.setTipoBI(1.0);
            BusinessIntConsHQL consulta = new BusinessIntConsHQL();
            consulta.setNome("boleto");
            consulta.setQuery("select b.nrTitulo as numero from BoletoTitulo b where b = :boletoTitulo");
            bi.setBusinessIntConsHQL(consulta);
            BusinessIntelligenceFiles arquivo = new BusinessIntelligenceFiles();
            arquivo.setNome("boleto.jrxml");
            arquivo.setArquivoPrincipal((short) 1);
            arquivo.setSourceJrxml(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"boleto\" pageWidth=\"595\" pageHeight=\"842\""
                    + " columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">"
                    + "<detail><band height=\"20\"><staticText><reportElement x=\"0\" y=\"0\" width=\"200\" height=\"20\"/>"
                    + "<text><![CDATA[Boleto]]></text></staticText></band></detail></jasperReport>").getBytes(StandardCharsets.UTF_8));
            bi.getBusinessIntelligenceFiles().add(arquivo);
            // The BI is saved first and set on the wallet, and only then is the wallet itself
            // saved.
            carteira.setBiVincCarteiraCobranca(TelaCadastro.salvar(bi));
        }
        carteira = TelaCadastro.salvar(carteira);
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Boleto " + m);
        cliente = TelaCadastro.salvar(cliente);
        Titulo titulo = new Titulo();
        titulo.setPessoa(cliente);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        // pagRec 1 is the receivable side; value and balance are both 321.00, the amount the slips
        // are checked against.
        titulo.setPagRec((short) 1);
        titulo.setProvisao(provisao);
        titulo.setValor(321.0);
        titulo.setValorSaldo(321.0);
        titulo.setDataCadastro(DIA.parse("10/01/2026"));
        titulo.setDataEmissao(DIA.parse("10/01/2026"));
        titulo.setDataCompetencia(DIA.parse("10/01/2026"));
        titulo.setDataEntradaSaida(DIA.parse("10/01/2026"));
        titulo.setDataVencimento(DIA.parse("15/03/2026"));
        titulo.setCarteiraCobranca(carteira);
        return TelaCadastro.salvar(titulo);
    }

    /**
     * Runs the screen's option "Criar Boleto(Titulos)" and picks the title in the search dialog.
     */
    private void criarBoleto(Titulo titulo) throws Exception {
        // Opens the toolbar's options popup, then waits because the item is only there once the
        // popup shows.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Opções"));
        waitUntil(() -> opcao("Criar Boleto(Titulos)") != null, "the screen's options");
        JMenuItem item = opcao("Criar Boleto(Titulos)");
        // item.getParent() is the popup found by opcao; hiding it on the event thread before the
        // click means opcao will not find it showing afterwards.
        onEdt(() -> item.getParent().setVisible(false));
        click(item);
        escolher(titulo);
    }

    /**
     * Picks the title in the search dialog.
     */
    private static void escolher(Titulo titulo) throws Exception {
        // The finder opened by the previous click may not be up yet, so the wait comes before
        // reading it.
        waitUntil(() -> pesquisa() != null, "the search dialog");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            // The first combo and the first text field found in the finder are taken as the search
            // column and its value, so the title is searched by its identificador alone.
            find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(titulo.getIdentificador()));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        // Exactly one row is required before confirming, so Confirmar picks that title; with no
        // match or several, the wait keeps polling.
        waitUntil(() -> find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the title in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        // Waiting for the finder to close keeps the next step from running while the pick is still
        // being applied.
        waitUntil(() -> pesquisa() == null, "the search dialog to close");
    }

    /**
     * The screen refuses a new slip typed in ("Clique na lateral para criação de boleto"); the
     * option "Criar Boleto(Titulos)" makes the slip of the title picked: active, in the title's
     * wallet, number 1 of that wallet, with the title's due date and value, shown on the screen.
     * The title takes the CNAB configuration of its wallet's and document type's parametrization,
     * which saving the slip reads.
     */
    @Test
    void criaBoletoDoTitulo() throws Exception {
        main = loggedIn();
        // The marker, e.g. "fin 123456789" from nanoTime modulo 10^9, keeps the names of this
        // run's data apart from earlier runs.
        String m = "fin " + System.nanoTime() % 1000000000L;
        Titulo titulo = titulo(m, true);
        ConfiguracaoCnab configuracao = parametrizacaoCnab(m, titulo.getCarteiraCobranca());
        // The title gets the options' document type only after parametrizacaoCnab, which may have
        // just created it, and is saved again so it matches the parametrization's document type.
        titulo.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro());
        titulo = TelaCadastro.salvar(titulo);
        BoletoTituloFrame tela = (BoletoTituloFrame) UiTestSupport.openScreen(BoletoTituloFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // Novo on this screen only shows the refusal, which is dismissed before the slip is made
        // through the options.
        answer("Operação nao permitida. Clique na lateral para criação de boleto.", JOptionPane.OK_OPTION);

        criarBoleto(titulo);
        // The slip's PDF is then opened on the desktop, which a machine without one refuses.
        answer("", JOptionPane.OK_OPTION);
        // The slip made becomes the screen's current object, which the checks below read.
        waitUntil(() -> tela.getCurrentObject() != null, "the slip made");
        BoletoTitulo boleto = (BoletoTitulo) tela.getCurrentObject();
        assertEquals(titulo, boleto.getTitulo());
        assertEquals(titulo.getCarteiraCobranca(), boleto.getCarteiraCobranca());
        assertEquals((short) 1, boleto.getAtivo());
        // Number 1 because the wallet was created for this test, so this is its first slip.
        assertEquals(1L, boleto.getNrTitulo());
        assertEquals(321.0, boleto.getValorBoleto());
        assertEquals("15/03/2026", DIA.format(boleto.getDataVencimento()));
        // the title took the CNAB configuration of the parametrization, which saving the slip reads
        assertEquals(configuracao, TelaCadastro.buscarNoBanco(Titulo.class, titulo.getIdentificador()).getConfiguracaoCnab());
        onEdt(main::closeScreen);
    }

    /**
     * A title whose wallet has no slip BI gets no slip: the option lists the error for it.
     */
    @Test
    void semBiDaCarteiraNaoCriaBoleto() throws Exception {
        main = loggedIn();
        String m = "fin " + System.nanoTime() % 1000000000L;
        // titulo(m, false) leaves the wallet without a BI, and no parametrization is made here.
        Titulo titulo = titulo(m, false);
        BoletoTituloFrame tela = (BoletoTituloFrame) UiTestSupport.openScreen(BoletoTituloFrame.class.getName());
        criarBoleto(titulo);
        // An information: answered by the waits, kept among the other messages.
        waitUntil(() -> otherMessages.stream().anyMatch(t -> t.startsWith("Houve erros ao gerar os boletos:")), "the slip errors");
        String erro = otherMessages.stream().filter(t -> t.startsWith("Houve erros ao gerar os boletos:")).findFirst().get();
        // The message names the title by its identifier, e.g. "Titulo 42: a carteira ..."; the
        // full text is passed as the assertion message so a failure shows it.
        assertTrue(erro.contains("Titulo " + titulo.getIdentificador() + ": a carteira "), erro);
        assertTrue(erro.contains("nao possui o BI de impressao do boleto."), erro);
        // No slip reaches the screen.
        assertEquals(null, tela.getCurrentObject());
        onEdt(main::closeScreen);
    }

    /**
     * Mass slip generation: refused without its wallet ("Carteira de Cobrança é obrigatório!"),
     * then without documents ("Informe pelo menos uma Nota ou Título!"); with the wallet and a
     * title picked in the search it is saved with a borderô of that title into the wallet, and
     * the title gets its slip.
     */
    @Test
    void geracaoBoletoEnvioEmMassaDeTitulo() throws Exception {
        main = loggedIn();
        String m = "fin " + System.nanoTime() % 1000000000L;
        // provisao 1 here, unlike the slip-screen tests, and no parametrization is made.
        Titulo titulo = titulo(m, true, (short) 1);
        GeracaoBoletoEnvioEmMassaFrame tela = (GeracaoBoletoEnvioEmMassaFrame) UiTestSupport.openScreen(GeracaoBoletoEnvioEmMassaFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Saving an empty record checks the two refusals in order: first the wallet, then the
        // documents.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("Carteira de Cobrança é obrigatório!", JOptionPane.OK_OPTION);
        SearchEntityFrame carteira = field(tela, "pnlCarteiraCobranca");
        // The wallet code is typed and a synthetic focus-lost event is sent on the event thread,
        // so the finder field loads the wallet as when a user leaves the field; the wait then
        // confirms it loaded.
        SwingUtilities.invokeLater(() -> {
            carteira.getTxtIdentificadorCodigo().setText(String.valueOf(titulo.getCarteiraCobranca().getIdentificador()));
            carteira.focusLost(new FocusEvent(carteira.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        });
        waitUntil(() -> carteira.getCurrentObject() != null, "the wallet");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("Informe pelo menos uma Nota ou Título!", JOptionPane.OK_OPTION);
        // This button opens the same search dialog, so escolher picks the title here too.
        click(field(tela, "btnPesquisarTitulo"));
        escolher(titulo);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Ends on whichever comes first, the saved state or a dialog, so the check below handles
        // both orders.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null, "the generation saved");
        // The slip's PDF is then opened on the desktop, which a machine without one refuses.
        if (messageDialog() != null) {
            answer("", JOptionPane.OK_OPTION);
        }
        // Waits again for state 0 with no save still running, since the dialog may have shown
        // before saving finished.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the generation saved");
        GeracaoBoletoEnvioMassa salva = (GeracaoBoletoEnvioMassa) tela.getCurrentObject();
        assertNotNull(salva.getIdentificador());
        assertEquals(titulo.getCarteiraCobranca(), salva.getBorderoTitulo().getCarteiraCobranca());
        assertEquals(1, salva.getBorderoTitulo().getItemBorderoCobranca().size());
        assertEquals(titulo, salva.getBorderoTitulo().getItemBorderoCobranca().get(0).getTitulo());
        // The slips are read from the database by title, ordered by identificador; exactly one
        // must exist, holding the title's 321.00.
        List boletos = new ArrayList(CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(BoletoTitulo.class), "titulo", titulo, 0, "identificador", true));
        assertEquals(1, boletos.size());
        assertEquals(321.0, ((BoletoTitulo) boletos.get(0)).getValorBoleto());
        onEdt(main::closeScreen);
    }

    /**
     * Searches every showing window for a showing popup and returns its first direct item with
     * exactly this text, or null when none is open yet, which keeps criarBoleto's wait polling.
     * Only the popup's own items are checked, not the contents of submenus.
     */
    private static JMenuItem opcao(String texto) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                JPopupMenu menu = find(w, JPopupMenu.class, p -> p.isShowing());
                if (menu != null) {
                    for (MenuElement e : menu.getSubElements()) {
                        if (e instanceof JMenuItem && texto.equals(((JMenuItem) e).getText())) {
                            return (JMenuItem) e;
                        }
                    }
                }
            }
        }
        return null;
    }
}
