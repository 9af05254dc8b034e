/*
 * Exercises the collection remittance and bank return flows end to end, partly through the real
 * Swing screens and partly through direct saves and a service call. Each test first calls
 * loggedIn(), builds its fixtures with TelaCadastro.salvar, and suffixes names with a
 * six-digit-or-shorter mark from System.nanoTime so repeated runs do not collide on names. Screens
 * are driven asynchronously: a click or an invokeLater returns at once, so every step that follows
 * polls with waitUntil on the body panel's state, a message dialog or a component before reading
 * anything. Results are then checked against the database through buscarNoBanco or
 * CoreService.simpleFindByCriteria, and, for the remittance, against the fixed-width lines of the
 * written file.
 */
package mentor.gui.frame.cnabnovo;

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
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.GeracaoBoletoEnvioMassa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.ParamCnabCartCobranca;
import com.touchcomp.basementor.model.vo.ParamCnabTipoDocFinanceiro;
import com.touchcomp.basementor.model.vo.ParametrizacaoCnab;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RetornoCnabCobranca;
import com.touchcomp.basementor.model.vo.SituacaoCobranca;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoRemessaCnab;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cnabnovo.cobranca.RemessaCnabCobrancaFrame;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.baixatitulo.FindTituloFromClienteFrame;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.GeracaoBoletoEnvioEmMassaFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.WaitFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.cnab.ServiceRetornoCnab;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Bank files (CNAB): the collection remittance of a receivable title, from the title's screen to
 * the file in the CNAB 240 layout, and the bank's return of a paid title written off.
 */
@Order(30)
class CnabProcessTest {

    /**
     * Shared by all three tests to build and compare dates in day/month/year form, both for
     * fixture dates and for the date expected on the saved movement.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * A receivable title from the screens to the bank's file. Título saves it with its
     * value as its balance, also once the value is corrected (to 500.00); Baixa de Títulos
     * receives 200.00 of it, which leaves 300.00, and names the settlement in the account's
     * movement; Geração Boleto Envio em Massa offers it, a title with a balance, and makes its slip
     * and borderô; Remessa Cnab Cobrança saves the remittance of the borderô, and its option
     * "Salvar Arquivo Cnab" writes, into the folder chosen, the CNAB 240 file: header, lot header,
     * segment P with the slip's number, the title's number, its due date and balance, segment Q
     * with the payer, lot and file trailers. Bank 341, its CNAB configuration and its remittance
     * type come from the seed; made here are the client, the account plan, the document type, the
     * wallet on an account of bank 341 with its slip BI and the CNAB parametrization of that wallet
     * and document type.
     */
    @Test
    void tituloDaTelaChegaAoArquivoDeRemessaComSeuSaldo() throws Exception {
        // Besides logging in, returns the main frame whose toolbar buttons and body-panel state
        // the screen steps below use.
        MainFrame main = loggedIn();
        // Remainder of nanoTime by one million, so at most six digits; it makes every name and
        // code created below distinct from earlier runs.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The CNAB configuration is looked up by identifier 341, and its institution supplies the
        // bank for the wallet's agency.
        ConfiguracaoCnab configuracao = TelaCadastro.buscarNoBanco(ConfiguracaoCnab.class, 341L);
        CarteiraCobranca carteira = carteira(marca, configuracao.getInstituicaoValores());
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Duplicata Cnab " + marca);
        tipoDoc.setAtivo((short) 1);
        tipoDoc.setEmpresa(StaticObjects.getLogedEmpresa());
        tipoDoc = TelaCadastro.salvar(tipoDoc);
        ParametrizacaoCnab parametrizacao = new ParametrizacaoCnab();
        parametrizacao.setConfiguracaoCnab(configuracao);
        // The parametrization takes the same CNAB type as the configuration it belongs to.
        parametrizacao.setTipoCnab(configuracao.getTipoCnab());
        parametrizacao.setEmpresa(StaticObjects.getLogedEmpresa());
        ParamCnabCartCobranca naCarteira = new ParamCnabCartCobranca();
        naCarteira.setCarteiraCobranca(carteira);
        naCarteira.setParametrizacaoCnab(parametrizacao);
        // Each child is linked both ways, pointing back at the parametrization and added to its
        // list, so the single save of the parametrization carries the wallet and the document type
        // together.
        parametrizacao.getCarteirasFinanceiras().add(naCarteira);
        ParamCnabTipoDocFinanceiro noTipoDoc = new ParamCnabTipoDocFinanceiro();
        noTipoDoc.setTipoDoc(tipoDoc);
        noTipoDoc.setParametrizacaoCnab(parametrizacao);
        parametrizacao.getDocsFinanceiros().add(noTipoDoc);
        TelaCadastro.salvar(parametrizacao);
        PlanoConta receitas = new PlanoConta();
        // Pads the mark to seven digits after "41", e.g. mark "4321" gives code "410004321", so
        // the code's length does not depend on how many digits the mark has.
        receitas.setCodigo(String.format("41%07d", Long.parseLong(marca)));
        receitas.setDescricao("Receitas Cnab " + marca);
        // The reduced code "8" plus the mark is likewise unique per run.
        receitas.setReduzida("8" + marca);
        receitas.setAtivo((short) 1);
        receitas.setTipoConta((short) 1);
        PlanoConta receitasSalva = TelaCadastro.salvar(receitas);
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Cnab " + marca);
        // active, as a person entered on its screen is: the title's person finder takes no other
        cliente.setAtivo((short) 1);
        Pessoa clienteSalvo = TelaCadastro.salvar(cliente);

        TituloFrame telaTitulo = TelaCadastro.abrir(TituloFrame.class);
        TelaCadastro.novo();
        // Choosing the receivable radio button first puts the title on the receiving side before
        // the person and the plan are entered.
        TelaCadastro.preencher(() -> ((AbstractButton) field(telaTitulo, "rdbReceber")).doClick());
        TelaCadastro.digitarId(field(telaTitulo, "pnlPessoa"), clienteSalvo.getIdentificador());
        // The account plan is reached through its panel's search button rather than by typing an
        // id.
        TelaCadastro.pesquisarPorId(((SearchEntityFrame) field(telaTitulo, "pnlPlanoConta")).getBtnPesquisar(), receitasSalva.getIdentificador());
        TelaCadastro.digitarId(field(telaTitulo, "pnlCarteiraCobranca"), carteira.getIdentificador());
        // The document type made above is picked in the combo by its identifier, so the title
        // matches the parametrization's document type.
        TelaCadastro.escolher(((MentorComboBox) field(telaTitulo, "cmbTipoDoc")).getComboBox(), tipoDoc.getIdentificador());
        TelaCadastro.preencher(() -> {
            ((ContatoDateTextField) field(telaTitulo, "txtDataVencimento")).setCurrentDate(DIA.parse("20/02/2031"));
            ((ContatoDoubleTextField) field(telaTitulo, "txtValor")).setDouble(450.0);
        });
        // Returns the saved title's identifier, used later to find it in the database and to check
        // it in segment P.
        Long idTitulo = TelaCadastro.salva(telaTitulo);
        // the value corrected before any settlement: the balance follows it
        TelaCadastro.editar();
        TelaCadastro.preencher(() -> ((ContatoDoubleTextField) field(telaTitulo, "txtValor")).setDouble(500.0));
        TelaCadastro.salva(telaTitulo);
        // The balance is read from the database, not from the screen, so this checks what was
        // stored after the edit.
        assertEquals(500.0, TelaCadastro.buscarNoBanco(Titulo.class, idTitulo).getValorSaldo());

        BaixaTituloFrame telaBaixa = TelaCadastro.abrir(BaixaTituloFrame.class);
        TelaCadastro.novo();
        // The settlement uses the wallet's own account, which is the account whose movements are
        // read afterwards.
        TelaCadastro.digitarId(field(telaBaixa, "pnlContaValor"), carteira.getContaValor().getIdentificador());
        click(field(telaBaixa, "btnPesquisarTitulos"));
        waitUntil(() -> UiTestSupport.showing(FindTituloFromClienteFrame.class) != null, "the search of the client's titles");
        // Taken again after the wait because showing() returns null until the search window is up.
        FindTituloFromClienteFrame busca = UiTestSupport.showing(FindTituloFromClienteFrame.class);
        // the client chosen, as the person selector hands it
        onEdt(() -> busca.clienteSelecionado(clienteSalvo));
        ContatoTable encontrados = field(busca, "tblTitulos");
        // The client was created in this test, so exactly one title is expected; waiting for that
        // count also waits for the asynchronous search to finish.
        waitUntil(() -> encontrados.getObjects().size() == 1, "the client's title");
        click(field(busca, "btnOk"));
        ContatoTable baixas = field(telaBaixa, "tblBaixas");
        waitUntil(() -> baixas.getObjects().size() == 1, "the title in the settlement");
        // Column index 4 of the settlement row receives 200.00, so of the 500.00 balance 300.00 is
        // left, as the next assertion checks.
        TelaCadastro.preencher(() -> baixas.getModel().setValueAt(200.0, 0, 4));
        Long idBaixa = TelaCadastro.salva(telaBaixa);
        assertEquals(300.0, TelaCadastro.buscarNoBanco(Titulo.class, idTitulo).getValorSaldo());
        // The account was created in this test, so its movements come only from this settlement;
        // the first in identifier order is the one checked.
        List<MovimentoBancario> movimentos = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(MovimentoBancario.class), "contaValor", carteira.getContaValor(), 0, "identificador", true));
        assertEquals("Recebimento de títulos - baixa " + idBaixa, movimentos.get(0).getHistorico());

        GeracaoBoletoEnvioEmMassaFrame telaBoletos = TelaCadastro.abrir(GeracaoBoletoEnvioEmMassaFrame.class);
        TelaCadastro.novo();
        TelaCadastro.digitarId(field(telaBoletos, "pnlCarteiraCobranca"), carteira.getIdentificador());
        TelaCadastro.pesquisarPorId(field(telaBoletos, "btnPesquisarTitulo"), idTitulo);
        // The mass slip screen is saved from the shared toolbar, which generates the slip and the
        // borderô.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null, "the slip and the borderô made");
        // The slip's PDF is then opened on the desktop, which a machine without one refuses.
        if (messageDialog() != null) {
            answer("", JOptionPane.OK_OPTION);
        }
        // Waits again after any dialog, since the save can still be running when the dialog is
        // answered; state 0 alone is not enough while saving() is true.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the slip and the borderô made");
        // The borderô created by the save is read from the screen's current object, not from the
        // database.
        BorderoTitulos borderoSalvo = ((GeracaoBoletoEnvioMassa) telaBoletos.getCurrentObject()).getBorderoTitulo();

        RemessaCnabCobrancaFrame tela = (RemessaCnabCobrancaFrame) UiTestSupport.openScreen(RemessaCnabCobrancaFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // State 2 is insert mode; the borderô field only takes input once the screen is in it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        escolherBordero(tela, borderoSalvo);
        ContatoTable titulos = field(tela, "tblTitulos");
        // A dialog instead of the title row means the borderô was refused, and the test fails with
        // the dialog's text that answer returns.
        waitUntil(() -> titulos.getObjects().size() == 1 || messageDialog() != null, "the borderô's titles");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Counts notices already shown, so a new one raised by the save can be told apart from
        // earlier ones.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // && binds tighter than ||, so this ends when the save is finished and the screen is in
        // browse mode, or when a dialog appears, or when a new notice appears.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the remittance to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The save runs under the modal wait window, which closes only after the screen is back in
        // browse mode and shown again; a user reaches the options only once it has closed (a folder
        // chooser opened while it closed now and then closed at once, giving no folder).
        waitUntil(() -> !Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof WaitFrame && w.isShowing()), "the save's wait window to close");
        // After the save the screen's current object is the stored remittance, so it has an
        // identifier and its item carries the generated slip.
        RemessaCnabCobranca remessa = (RemessaCnabCobranca) tela.getCurrentObject();
        assertNotNull(remessa.getIdentificador());
        assertNotNull(remessa.getItemRemessaCobranca().get(0).getBoleto());
        // The slip's number at the bank, which segment P must repeat.
        String nossoNumero = remessa.getItemRemessaCobranca().get(0).getBoleto().getNumeroTituloInst();

        // A new empty folder, so the only file in it afterwards is the one the option wrote.
        File pasta = Files.createTempDirectory("remessa_cnab").toFile();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Opções"));
        // The options list is filled in asynchronously, so the item is polled for by its text.
        waitUntil(() -> opcao("Salvar Arquivo Cnab") != null, "the screen's options");
        // A user's click on an option closes the list of options; a programmatic click does not,
        // and a list left showing would take the next clicks to the screen it was opened for.
        JMenuItem salvarArquivo = opcao("Salvar Arquivo Cnab");
        onEdt(() -> salvarArquivo.getParent().setVisible(false));
        // Clicked only after the list is hidden, as the comment above explains.
        click(salvarArquivo);
        waitUntil(() -> seletor() != null, "the folder chooser");
        JFileChooser seletor = seletor();
        onEdt(() -> {
            // A directory is selected and approved, and the option writes its file into that
            // folder.
            seletor.setSelectedFile(pasta);
            seletor.approveSelection();
        });
        // Waits for and dismisses the success message; reading the folder before it could find no
        // file yet.
        answer("Arquivo Remessa Cnab Cobrança gerado com sucesso!", JOptionPane.OK_OPTION);

        File[] gerados = pasta.listFiles();
        // Exactly one file, so gerados[0] is the remittance.
        assertEquals(1, gerados.length);
        // Read as ISO-8859-1 so that each byte is one character and line lengths are counted in
        // bytes.
        List<String> linhas = Files.readAllLines(gerados[0].toPath(), StandardCharsets.ISO_8859_1);
        // Six lines: file header, lot header, segments P and Q, lot trailer and file trailer, as
        // the indexes below use them.
        assertEquals(6, linhas.size());
        for (String linha : linhas) {
            // The line itself is the assertion message, so a failure shows the whole record.
            assertEquals(240, linha.length(), linha);
        }
        // The file header begins with the bank code 341 followed by zeros.
        assertTrue(linhas.get(0).startsWith("34100000"), linhas.get(0));
        String p = linhas.get(2);
        // charAt(13) is the fourteenth column, which holds the segment letter.
        assertEquals('P', p.charAt(13));
        // substring(37, 57) covers columns 38 to 57, padded; trimming leaves the slip's number.
        assertEquals(nossoNumero, p.substring(37, 57).trim());
        // Columns 63 to 77 hold the title's identifier, compared after trimming its padding.
        assertEquals(String.valueOf(idTitulo), p.substring(62, 77).trim());
        // Columns 78 to 85 carry the due date 20/02/2031 without separators.
        assertEquals("20022031", p.substring(77, 85));
        // Columns 86 to 100 hold the balance 300.00 with two implied decimals, i.e. 30000
        // left-padded with zeros to fifteen digits; the original 500.00 would give a different
        // value.
        assertEquals("000000000030000", p.substring(85, 100));
        String q = linhas.get(3);
        assertEquals('Q', q.charAt(13));
        // Columns 34 to 73 hold the payer's name, written in upper case in the file.
        assertEquals("CLIENTE CNAB " + marca, q.substring(33, 73).trim());
        // The lot trailer's columns 24 to 29 are expected to count one, matching the single title.
        assertEquals("000001", linhas.get(4).substring(23, 29));
    }

    /**
     * A wallet (code 109) of the company on an account (98765-1, branch 1234-5) of the bank, in a
     * collection situation of simple collection, whose slips print through a one-line BI.
     */
    private static CarteiraCobranca carteira(String marca, InstituicaoValores banco) throws Exception {
        AgenciaValores agencia = new AgenciaValores();
        // A new branch for each call, on the bank passed in, so each wallet gets its own agency
        // and account.
        agencia.setNrAgencia("1234");
        agencia.setDvAgencia("5");
        agencia.setInstituicaoValor(banco);
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia = TelaCadastro.salvar(agencia);
        ContaValores conta = new ContaValores();
        conta.setDescricao("Conta " + marca);
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(agencia);
        conta.setNumeroConta("98765");
        conta.setDigitoConta("1");
        // The saved account is kept because the wallet and the settlement tests use its
        // identifier.
        conta = TelaCadastro.salvar(conta);
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("Boleto " + marca);
        bi.setTipoBI(1.0);
        BusinessIntConsHQL consulta = new BusinessIntConsHQL();
        consulta.setNome("boleto");
        // The BI query selects the slip's number for the slip passed as the named parameter
        // boletoTitulo.
        consulta.setQuery("select b.nrTitulo as numero from BoletoTitulo b where b = :boletoTitulo");
        bi.setBusinessIntConsHQL(consulta);
        BusinessIntelligenceFiles arquivo = new BusinessIntelligenceFiles();
        arquivo.setNome("boleto.jrxml");
        arquivo.setArquivoPrincipal((short) 1);
        // A minimal one-page report whose only band prints a fixed word; it needs no data from the
        // query.
        arquivo.setSourceJrxml(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"boleto\" pageWidth=\"595\" pageHeight=\"842\""
                + " columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">"
                + "<detail><band height=\"20\"><staticText><reportElement x=\"0\" y=\"0\" width=\"200\" height=\"20\"/>"
                + "<text><![CDATA[Boleto]]></text></staticText></band></detail></jasperReport>").getBytes(StandardCharsets.UTF_8));
        // Added to the BI's file list so that the single save of the BI stores the report too.
        bi.getBusinessIntelligenceFiles().add(arquivo);
        bi = TelaCadastro.salvar(bi);
        SituacaoCobranca situacao = new SituacaoCobranca();
        situacao.setNome("Simples " + marca);
        situacao.setTipoCobranca((short) 1);
        situacao.setEmpresa(StaticObjects.getLogedEmpresa());
        situacao = TelaCadastro.salvar(situacao);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("Carteira " + marca);
        carteira.setAtivo((short) 1);
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        carteira.setCodigoCarteira("109");
        carteira.setContaValor(conta);
        carteira.setSituacaoCobranca(situacao);
        // The wallet's slips are printed through this BI.
        carteira.setBiVincCarteiraCobranca(bi);
        return TelaCadastro.salvar(carteira);
    }

    /**
     * A borderô of one receivable title of 123.45 due on 20/02/2026 for the person "Cliente Cnab
     * <marca>", in a wallet of a bank 341 of its own (released for CNAB, with its CNAB configuration
     * and one remittance type).
     */
    private static BorderoTitulos bordero(String marca) throws Exception {
        InstituicaoValores banco = new InstituicaoValores();
        // A bank of its own per call, so the configuration and remittance type made below do not
        // touch the seeded bank.
        banco.setNrBanco("341");
        banco.setNomeBanco("Banco " + marca);
        banco.setLiberarCnab((short) 1);
        banco = TelaCadastro.salvar(banco);
        CarteiraCobranca carteira = carteira(marca, banco);
        ConfiguracaoCnab configuracao = new ConfiguracaoCnab();
        configuracao.setInstituicaoValores(banco);
        // Each title of this configuration is numbered by the configuration's own type-of-number
        // setting, here 1.
        configuracao.setTipoNumeroTitulo((short) 1);
        configuracao = TelaCadastro.salvar(configuracao);
        TipoRemessaCnab tipo = new TipoRemessaCnab();
        tipo.setCodigo("01");
        tipo.setObservacao("Entrada de títulos " + marca);
        tipo.setConfiguracaoCnab(configuracao);
        // Only its save matters; the borderô does not refer to it directly.
        TelaCadastro.salvar(tipo);
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Cnab " + marca);
        // Saved without setAtivo, unlike the first test, because no screen finder reads it here.
        cliente = TelaCadastro.salvar(cliente);
        Titulo titulo = new Titulo();
        titulo.setPessoa(cliente);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        // With the provision flag set to 0 and the date fields filled, the title is saved
        // directly, with no screen.
        titulo.setPagRec((short) 1);
        titulo.setProvisao((short) 0);
        titulo.setValor(123.45);
        titulo.setDataCadastro(DIA.parse("10/01/2026"));
        titulo.setDataEmissao(DIA.parse("10/01/2026"));
        titulo.setDataCompetencia(DIA.parse("10/01/2026"));
        titulo.setDataEntradaSaida(DIA.parse("10/01/2026"));
        titulo.setDataVencimento(DIA.parse("20/02/2026"));
        titulo.setCarteiraCobranca(carteira);
        // The title carries both the wallet and the CNAB configuration, as the remittance screen's
        // check needs.
        titulo.setConfiguracaoCnab(configuracao);
        titulo = TelaCadastro.salvar(titulo);
        BorderoTitulos bordero = new BorderoTitulos();
        bordero.setCarteiraCobranca(carteira);
        bordero.setEmpresa(StaticObjects.getLogedEmpresa());
        bordero.setDataBordero(DIA.parse("10/01/2026"));
        bordero.setDataCadastro(DIA.parse("10/01/2026"));
        ItemBorderoCobranca item = new ItemBorderoCobranca();
        // The item points back at the borderô and is added to its list, so the borderô's save
        // stores the item with it.
        item.setBorderoCobranca(bordero);
        item.setTitulo(titulo);
        bordero.getItemBorderoCobranca().add(item);
        return TelaCadastro.salvar(bordero);
    }

    /**
     * Types the borderô's id into the screen's borderô field and leaves it, as a user does.
     */
    private static void escolherBordero(RemessaCnabCobrancaFrame tela, BorderoTitulos bordero) throws Exception {
        SearchEntityFrame pesquisa = field(tela, "pnlBorderoTitulosCobranca");
        SwingUtilities.invokeLater(() -> {
            pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(bordero.getIdentificador()));
            pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        });
    }

    /**
     * A borderô that already went into a remittance is refused when picked for another: the screen
     * says so and leaves the remittance without titles.
     */
    @Test
    void recusaBorderoQueJaTemRemessa() throws Exception {
        MainFrame main = loggedIn();
        BorderoTitulos usado = bordero(String.valueOf(System.nanoTime() % 1000000));
        // A remittance saved directly, holding the borderô's single item, is what makes the
        // borderô count as already used.
        RemessaCnabCobranca anterior = new RemessaCnabCobranca();
        anterior.setEmpresa(StaticObjects.getLogedEmpresa());
        anterior.setDataCadastro(DIA.parse("10/01/2026"));
        ItemRemessaCnabCobranca item = new ItemRemessaCnabCobranca();
        item.setRemessaCobranca(anterior);
        item.setItemBordero(usado.getItemBorderoCobranca().get(0));
        anterior.getItemRemessaCobranca().add(item);
        TelaCadastro.salvar(anterior);

        RemessaCnabCobrancaFrame tela = (RemessaCnabCobrancaFrame) UiTestSupport.openScreen(RemessaCnabCobrancaFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The lookup runs later on the event thread, so the refusal is awaited by answer below.
        escolherBordero(tela, usado);
        // Answers the refusal message with OK; the text must match exactly.
        answer("Já existe uma Geração Arquivo CNAB com este Borderô!", JOptionPane.OK_OPTION);
        SearchEntityFrame pesquisa = field(tela, "pnlBorderoTitulosCobranca");
        // After the refusal the borderô finder is emptied, which is polled for because it happens
        // after the dialog closes.
        waitUntil(() -> pesquisa.getCurrentObject() == null, "the borderô to be dropped");
        assertEquals(0, ((ContatoTable) field(tela, "tblTitulos")).getObjects().size());
        // Cancelling and confirming returns the screen to browse mode instead of leaving an
        // unsaved remittance in insert mode.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new remittance to be dropped");
    }

    /**
     * The return service of the first commit (no screen or reader of the bank's file calls it): the
     * return of file "CB....RET" paying a receivable title of 200.00 into a bank account is saved
     * with its write-off group, the title written off by 200.00 and the account credited with a
     * movement whose history names the file.
     */
    @Test
    void retornoCnabBaixaOTituloPagoEMovimentaAConta() throws Exception {
        // Only the logged session is needed; no screen is used in this test.
        loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Retorno " + marca);
        cliente = TelaCadastro.salvar(cliente);
        Titulo titulo = new Titulo();
        titulo.setPessoa(cliente);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 1);
        titulo.setProvisao((short) 0);
        titulo.setValor(200.0);
        titulo.setDataCadastro(DIA.parse("10/01/2026"));
        titulo.setDataEmissao(DIA.parse("10/01/2026"));
        titulo.setDataCompetencia(DIA.parse("10/01/2026"));
        titulo.setDataEntradaSaida(DIA.parse("10/01/2026"));
        titulo.setDataVencimento(DIA.parse("10/02/2026"));
        // This title has no wallet or CNAB configuration; the return service is expected to write
        // it off without them.
        titulo = TelaCadastro.salvar(titulo);
        ContaValores conta = new ContaValores();
        conta.setDescricao("Cobranca " + marca);
        conta.setAtivo((short) 1);
        // A new account, so the single movement found below can only come from this return.
        conta = TelaCadastro.salvar(conta);

        RetornoCnabCobranca retorno = new RetornoCnabCobranca();
        retorno.setNomeArquivo("CB" + marca + ".RET");
        // The write-off group carries the liquidation date, which is expected to become the
        // movement's date.
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setPagRec((short) 1);
        grupo.setDataCadastro(DIA.parse("11/02/2026"));
        grupo.setDataLiquidacao(DIA.parse("11/02/2026"));
        GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
        forma.setGrupoDeBaixa(grupo);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(titulo);
        baixa.setValor(200.0);
        baixa.setTotalOperacao(200.0);
        baixa.setGrupoDeBaixa(grupo);
        baixa.setGrupoDeBaixaFormas(forma);
        // Both sides of each link are set: the payment is added to its form, and the form to its
        // group, before the group is set on the return.
        forma.getBaixaTitulo().add(baixa);
        grupo.getGrupoDeBaixaFormas().add(forma);
        retorno.setGrupoBaixa(grupo);
        // The service takes everything through named attributes of the request context, so the
        // names must match the ones it reads.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("retornoCnabCobranca", retorno);
        r.setAttribute("contaValor", conta);
        r.setAttribute("empresaContabilidade", new EmpresaContabilidade());
        // Zero tolerance, so the 200.00 paid must match the title's 200.00 exactly.
        r.setAttribute("valorTolerancia", 0.0);
        // Saves the return, its group and the integration in one call and returns the saved
        // return.
        RetornoCnabCobranca salvo = new ServiceRetornoCnab().execute(r, ServiceRetornoCnab.SALVAR_RETORNO_COM_INTEGRACAO);

        assertNotNull(salvo.getIdentificador());
        assertNotNull(salvo.getGrupoBaixa().getIdentificador());
        List<BaixaTitulo> baixas = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(BaixaTitulo.class), "titulo", titulo, 0, "identificador", true));
        // A single write-off for the title shows that the group's payment was saved once, with the
        // 200.00 paid.
        assertEquals(1, baixas.size());
        assertEquals(200.0, baixas.get(0).getValor());
        List<MovimentoBancario> movimentos = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(MovimentoBancario.class), "contaValor", conta, 0, "identificador", true));
        assertEquals(1, movimentos.size());
        assertEquals(200.0, movimentos.get(0).getValor());
        // The history joins the file name CB<mark>.RET with the receipt text.
        assertEquals("Retorno CNAB: CB" + marca + ".RET - Recebimento de títulos", movimentos.get(0).getHistorico());
        // The movement's date is the group's liquidation date, 11/02/2026, and not the title's due
        // date.
        assertEquals("11/02/2026", DIA.format(movimentos.get(0).getDataLancamento()));
    }

    /**
     * Looks through every showing window for a showing popup menu and returns the first of its
     * direct items whose text equals texto exactly; returns null when none is up yet, so callers
     * poll it with waitUntil.
     */
    private static JMenuItem opcao(String texto) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                JPopupMenu menu = find(w, JPopupMenu.class, m -> m.isShowing());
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

    /**
     * Returns the first file chooser found in any showing window, or null while none is open; the
     * predicate accepts any chooser.
     */
    private static JFileChooser seletor() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                JFileChooser c = find(w, JFileChooser.class, f -> true);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }
}
