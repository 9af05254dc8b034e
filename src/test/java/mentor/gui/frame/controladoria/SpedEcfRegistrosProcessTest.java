/*
 * Exercises the register tabs of the SPED ECF screen, one test per register group, each on a new
 * ECF of its own year. Every test creates the records its tabs need and opens the ECF in insert
 * mode through novaEcf. It fills each register panel inside preencher on the event thread, presses
 * the panel's own toolbar through toolbar and recusa, and finally saves the ECF with salvaEcf,
 * which reloads it from the database for the assertions. Panels nested in a register are saved
 * before their parent, and the parent before the ECF. ControladoriaReinfR2060ProcessTest also uses
 * the static helpers preencher, toolbar and recusa.
 */
package mentor.gui.frame.controladoria;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SecfIdentDonDestDeducoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfInfPeriodoAnterior;
import com.touchcomp.basementor.model.vo.SecfOperExteriorContratanteImportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;
import com.touchcomp.basementor.model.vo.SecfPais;
import com.touchcomp.basementor.model.vo.SecfParticipacaoExterior;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;
import com.touchcomp.basementor.model.vo.SecfTipoDeducaoIncentivada;
import com.touchcomp.basementor.model.vo.SecfTipoDoacao;
import com.touchcomp.basementor.model.vo.SpedEcf;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroX300Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroX310Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroX330Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroX340Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroX351Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroX352Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroX355Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY540Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY720Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY730Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SpedEcfFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The SPED ECF registers typed into the tabs of the ECF screen (Sped ECF on the menu): each tab
 * and the registers nested in it refuse with their own message what they require, the Y540 net
 * revenue is worked out from the gross revenue and the returns, and saving the ECF stores every
 * register under it.
 */
@Order(30)
class SpedEcfRegistrosProcessTest {

    /**
     * Shared day format for the dates the tests type, used inside preencher on the event thread.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Logged-in main frame, set before each test by entrar and read by novaEcf and salvaEcf.
     */
    private MainFrame main;

    /**
     * A fill step that may throw checked exceptions, such as the ParseException of date parsing.
     */
    interface Acao {

        void run() throws Exception;
    }

    /**
     * Runs the step on the event thread through onEdt. A checked exception is wrapped in
     * IllegalStateException, since the onEdt lambda cannot throw it.
     */
    static void preencher(Acao r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static String marca() {
        // Up to nine digits of nanoTime, used so names and codes differ between runs. For example,
        // 1234567891234 gives 567891234.
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * A new ECF of a year of its own, with CNAE and NCM on record as its tabs need.
     */
    private SpedEcfFrame novaEcf(String m) throws Exception {
        CNAE cnae = new CNAE();
        // The code is 98 followed by the first five characters of the mark, so a mark of 567891234
        // gives 9856789. The NCM below gets the same code.
        cnae.setCodigo("98" + m.substring(0, 5));
        cnae.setDescricao("Atividade " + m);
        TelaCadastro.salvar(cnae);
        Ncm ncm = new Ncm();
        ncm.setCodigo("98" + m.substring(0, 5));
        ncm.setDescricao("Mercadoria " + m);
        TelaCadastro.salvar(ncm);
        SpedEcfFrame tela = (SpedEcfFrame) UiTestSupport.openScreen(SpedEcfFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // A year of 2200 or later for the ECF period; for example, nanoTime 12345 gives 2200 + 445
        // = 2645. Each ECF therefore most likely covers a year no other test ECF has.
        String ano = String.valueOf(2200 + System.nanoTime() % 700);
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/01/" + ano));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/12/" + ano));
        });
        return tela;
    }

    /**
     * Presses a button of a register's own toolbar and waits for the state it leads to.
     */
    static void toolbar(Object painel, String campo, String botao, int estado) throws Exception {
        // The toolbar is looked up by field name, since panels name theirs differently
        // (contatoToolbarItens1 or toolbarItensBasicButtons1).
        ContatoToolbarItens itens = field(painel, campo);
        click(button(itens, botao));
        // Waits for the expected toolbar state, or for a dialog. In these tests the state is 2
        // after Novo and 0 after Salvar.
        waitUntil(() -> itens.getState() == estado || messageDialog() != null, botao + " on " + painel.getClass().getSimpleName());
        if (messageDialog() != null) {
            // An unexpected dialog is closed with OK, and its text becomes the failure.
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Presses the panel's Salvar and expects a dialog with exactly the given text, which it
     * closes. It then checks that the panel stayed in state 2, so the test can go on filling the
     * same record.
     */
    static void recusa(Object painel, String campo, String esperado) throws Exception {
        ContatoToolbarItens itens = field(painel, campo);
        click(button(itens, "Salvar"));
        assertEquals(esperado, answer(esperado, JOptionPane.OK_OPTION));
        assertEquals(2, itens.getState());
    }

    private SpedEcf salvaEcf(SpedEcfFrame tela) throws Exception {
        // Count of messages collected before saving. More afterwards means the save reported
        // something.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Done when the body panel is back in state 0 and saving has finished, or when a dialog or
        // a new message appears.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the ECF to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // A new message also fails the test, listing all messages collected.
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        // The identifier is taken from the screen before the session is cleared and the screen is
        // closed.
        Long id = ((SpedEcf) tela.getCurrentObject()).getIdentificador();
        // Clearing the session makes the lookup load the stored ECF and its registers, rather than
        // objects held in the session since the save.
        CoreBdUtil.getInstance().getSession().clear();
        SpedEcf lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(SpedEcf.class), id);
        onEdt(main::closeScreen);
        return lido;
    }

    /**
     * Setting the field must happen on the event thread, so callers use this inside preencher.
     */
    private static void set(Object tela, String campo, double valor) throws Exception {
        ((ContatoDoubleTextField) field(tela, campo)).setDouble(valor);
    }

    /**
     * Calls every focus listener of the field directly with a FOCUS_LOST event, as leaving the
     * field would, so any recalculation tied to it runs at once. Callers run it inside preencher
     * on the event thread.
     */
    private static void sai(ContatoDoubleTextField campo) {
        for (FocusListener l : campo.getFocusListeners()) {
            l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * X330 (contracting parties of an import, in the X320 tab): person, country and a positive
     * amount are refused in that order; the import itself is refused without a contracting party.
     * The ECF stores the import with its party and the condition chosen, by its code.
     */
    @Test
    void contratanteDeImportacao() throws Exception {
        String m = marca();
        Pessoa p = new Pessoa();
        p.setNome("CONTRATANTE " + m);
        Pessoa pessoa = TelaCadastro.salvar(p);
        // A blank country, saved only to have one to pick.
        SecfPais pais = TelaCadastro.salvar(new SecfPais());
        SpedEcfFrame tela = novaEcf(m);
        // The X320 panel, which holds its X330 panel, is reached by field name.
        Object x320 = field(tela, "pnlRegistroX320");
        SecfRegistroX330Frame x330 = field(x320, "pnlRegistroX330");
        // X320 uses contatoToolbarItens1, while X330 uses toolbarItensBasicButtons1.
        toolbar(x320, "contatoToolbarItens1", "Novo", 2);
        preencher(() -> {
            ((ContatoTextField) field(x320, "txtNrOrdem")).setText("1");
            ((ContatoTextField) field(x320, "txtDescricao")).setText("Importacao " + m);
            set(x320, "txtValorTotalOperacao", 2500.75);
        });
        // The import is checked first: with no X330 saved, it is refused.
        recusa(x320, "contatoToolbarItens1", "Informe ao menos um Contratante (X330)!");
        // The X330 opens while the X320 stays in state 2.
        toolbar(x330, "toolbarItensBasicButtons1", "Novo", 2);
        // The three X330 checks come in a fixed order, so each refusal is met by filling only the
        // field it names.
        recusa(x330, "toolbarItensBasicButtons1", "Informe a Pessoa!");
        preencher(() -> ((SearchEntityFrame) field(x330, "pnlPessoa")).setAndShowCurrentObject(pessoa));
        recusa(x330, "toolbarItensBasicButtons1", "Informe o País da Pessoa!");
        preencher(() -> ((SearchEntityFrame) field(x330, "pnlPais")).setAndShowCurrentObject(pais));
        recusa(x330, "toolbarItensBasicButtons1", "Informe o Valor da Operação!");
        // The interposed person radio is stored as condition code 2, as checked at the end.
        preencher(() -> {
            set(x330, "txtValor", 2500.75);
            ((ContatoRadioButton) field(x330, "rdbInterposta")).setSelected(true);
        });
        toolbar(x330, "toolbarItensBasicButtons1", "Salvar", 0);
        // The X320 saves after its X330, which it requires.
        toolbar(x320, "contatoToolbarItens1", "Salvar", 0);

        SpedEcf lido = salvaEcf(tela);
        assertEquals(1, lido.getRegistrosX320().size());
        assertEquals(1, lido.getRegistrosX320().get(0).getRegistrosX330().size());
        // Reloaded chain: the ECF, its one X320, and that X320's one X330.
        SecfOperExteriorContratanteImportacao c = lido.getRegistrosX320().get(0).getRegistrosX330().get(0);
        assertEquals(pessoa.getIdentificador(), c.getPessoa().getIdentificador());
        assertEquals(pais.getIdentificador(), c.getPais().getIdentificador());
        assertEquals(2500.75, c.getValorOperacao());
        assertEquals(Short.valueOf((short) 2), c.getCondicaoPessoa());
    }

    /**
     * X340 (a foreign participation) with its X351, X352 and X355 statements: not consolidated,
     * it is refused until the reason is chosen; the ECF stores it with the amounts of each
     * statement.
     */
    @Test
    void participacaoNoExteriorComSeusDemonstrativos() throws Exception {
        String m = marca();
        Pessoa p = new Pessoa();
        p.setNome("CONTROLADA " + m);
        Pessoa pessoa = TelaCadastro.salvar(p);
        SecfPais pais = TelaCadastro.salvar(new SecfPais());
        SpedEcfFrame tela = novaEcf(m);
        SecfRegistroX340Frame x340 = field(tela, "pnlRegistroX340");
        toolbar(x340, "toolbarItensBasicButtons1", "Novo", 2);
        // Direct control is stored as indicator 1, and no consolidation as 0.
        preencher(() -> {
            ((SearchEntityFrame) field(x340, "pnlPessoa")).setAndShowCurrentObject(pessoa);
            ((SearchEntityFrame) field(x340, "pnlPais")).setAndShowCurrentObject(pais);
            ((ContatoRadioButton) field(x340, "rdbIndControleControladaDireta")).setSelected(true);
            ((ContatoRadioButton) field(x340, "rdbIndProspecaoNao")).setSelected(true);
            ((ContatoRadioButton) field(x340, "rdbConsolidacaoNao")).setSelected(true);
        });
        // X351, X352 and X355 are each saved on their own toolbar while the X340 stays in insert
        // mode.
        SecfRegistroX351Frame x351 = field(x340, "pnlRegistroX351");
        toolbar(x351, "toolbarItensBasicButtons1", "Novo", 2);
        preencher(() -> {
            set(x351, "txtVrResultInvPropria", 1000.0);
            set(x351, "txtVrImpostoPago", 150.0);
        });
        toolbar(x351, "toolbarItensBasicButtons1", "Salvar", 0);
        SecfRegistroX352Frame x352 = field(x340, "pnlRegistroX352");
        toolbar(x352, "toolbarItensBasicButtons1", "Novo", 2);
        preencher(() -> {
            set(x352, "txtVrResultadoPositivo", 700.0);
            set(x352, "txtVrLucro", 420.0);
        });
        toolbar(x352, "toolbarItensBasicButtons1", "Salvar", 0);
        SecfRegistroX355Frame x355 = field(x340, "pnlRegistroX355");
        toolbar(x355, "toolbarItensBasicButtons1", "Novo", 2);
        preencher(() -> {
            set(x355, "txtVrRendaPassiva", 300.0);
            set(x355, "txtVrRendaTotal", 1200.0);
            set(x355, "txtPercentual", 25.0);
        });
        toolbar(x355, "toolbarItensBasicButtons1", "Salvar", 0);
        // With everything else filled, the X340 is still refused for the missing reason for not
        // consolidating.
        recusa(x340, "toolbarItensBasicButtons1", "Informe o Motivo da Nao Consolidação!");
        // Reason 2, stored as that code.
        preencher(() -> ((ContatoRadioButton) field(x340, "rdbMotivo2")).setSelected(true));
        toolbar(x340, "toolbarItensBasicButtons1", "Salvar", 0);

        SpedEcf lido = salvaEcf(tela);
        assertEquals(1, lido.getRegistrosX340().size());
        SecfParticipacaoExterior x = lido.getRegistrosX340().get(0);
        assertEquals(Short.valueOf((short) 1), x.getIndicadorControle());
        assertEquals(Short.valueOf((short) 0), x.getIndicadorConsolidacao());
        assertEquals(Short.valueOf((short) 2), x.getMotivoNaoConsolidacao());
        assertEquals(1000.0, x.getRegistrosX351().get(0).getValorResultadoInvProprio());
        assertEquals(150.0, x.getRegistrosX351().get(0).getValorImpostoPago());
        // Only some amounts of each statement are reread; the others typed above are not checked.
        assertEquals(420.0, x.getRegistrosX352().get(0).getValorLucro());
        assertEquals(1200.0, x.getRegistrosX355().get(0).getValorRendaTotal());
        assertEquals(25.0, x.getRegistrosX355().get(0).getPercentual());
    }

    /**
     * Y540 (revenue by CNAE): the net revenue, read-only, is the gross revenue less the returns,
     * worked out as either field is left, for the logged company; the CNAE is required. Y720 (prior period) refuses a
     * record without the net profit date and stores the two answers chosen.
     */
    @Test
    void receitaLiquidaPorCnaeEPeriodoAnterior() throws Exception {
        String m = marca();
        SpedEcfFrame tela = novaEcf(m);
        SecfRegistroY540Frame y540 = field(tela, "pnlRegistroY540");
        toolbar(y540, "toolbarItensBasicButtons1", "Novo", 2);
        // Refused before anything is typed, since the CNAE check comes first.
        recusa(y540, "toolbarItensBasicButtons1", "Informe o CNAE!");
        ContatoDoubleTextField bruto = field(y540, "txtValorReceitaBruto");
        ContatoDoubleTextField devolucoes = field(y540, "txtValorDevolucoes");
        // Takes the first CNAE in the combo. The test checks only that one is stored, not which
        // one.
        preencher(() -> {
            ((ContatoComboBox) field(y540, "cmbCNAE")).setSelectedIndex(0);
            bruto.setDouble(10000.0);
            // Leaving each field runs the recomputation, which ends as 10000.0 - 1250.5 = 8749.5
            // in txtValor.
            sai(bruto);
            devolucoes.setDouble(1250.5);
            sai(devolucoes);
        });
        assertEquals(8749.5, ((ContatoDoubleTextField) field(y540, "txtValor")).getDouble());
        toolbar(y540, "toolbarItensBasicButtons1", "Salvar", 0);

        SecfRegistroY720Frame y720 = field(tela, "pnlRegistroY720");
        toolbar(y720, "toolbarItensBasicButtons1", "Novo", 2);
        // The date is cleared, so the next save meets the required-date check.
        preencher(() -> ((ContatoDateTextField) field(y720, "txtDataLucroLiquido")).setCurrentDate(null));
        recusa(y720, "toolbarItensBasicButtons1", "Data Lucro Liquido é obrigatório!");
        // Sim is stored as 1 and Não as 0, as checked at the end.
        preencher(() -> {
            ((ContatoDateTextField) field(y720, "txtDataLucroLiquido")).setCurrentDate(new Date());
            set(y720, "txtValorLucroLiquido", 5000.0);
            ((ContatoRadioButton) field(y720, "rdbHouveTermoIntimacaoRfbEntregaEcfSim")).setSelected(true);
            ((ContatoRadioButton) field(y720, "rdbTransmissaoEcfPrazoPrevistoIntimacaoNao")).setSelected(true);
        });
        toolbar(y720, "toolbarItensBasicButtons1", "Salvar", 0);

        SpedEcf lido = salvaEcf(tela);
        SecfReceitaVendaCnae y = lido.getRegistrosY540().get(0);
        // The Y540 takes the logged company, which is not chosen on screen.
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), y.getEmpresa().getIdentificador());
        assertNotNull(y.getCnae());
        assertEquals(10000.0, y.getValorReceitaBruta());
        assertEquals(1250.5, y.getValorDevolucao());
        assertEquals(8749.5, y.getValor());
        SecfInfPeriodoAnterior anterior = lido.getRegistrosY720().get(0);
        assertEquals(5000.0, anterior.getValorLucroLiquido());
        assertEquals(Short.valueOf((short) 1), anterior.getTermoIntimacaoRfbEntregaECF());
        assertEquals(Short.valueOf((short) 0), anterior.getTransmEcfPrazoPrevIntimacao());
    }

    /**
     * Queues the focus-lost listeners with invokeLater instead of running them and waiting. This
     * leaves the test thread free to answer a dialog a listener raises, as with the invalid CPF.
     */
    private static void saiDoCampo(ContatoMaskTextField campo) {
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : campo.getFocusListeners()) {
                l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
            }
        });
    }

    /**
     * Y730 (donations and deductions): the deduction type of a natural person chooses that kind of
     * recipient; an invalid CPF is refused and cleared as the field is left; the ECF stores the
     * deduction with the recipient's CPF in digits.
     */
    @Test
    void doacaoComCpfDoDestinatario() throws Exception {
        String m = marca();
        SecfTipoDeducaoIncentivada t = new SecfTipoDeducaoIncentivada();
        // A deduction type of a natural person (tipoPessoa 1).
        t.setTipoPessoa((short) 1);
        SecfTipoDeducaoIncentivada tipo = TelaCadastro.salvar(t);
        SecfTipoDoacao doacao = TelaCadastro.salvar(new SecfTipoDoacao());
        SpedEcfFrame tela = novaEcf(m);
        SecfRegistroY730Frame y730 = field(tela, "pnlRegistroY730");
        toolbar(y730, "toolbarItensBasicButtons1", "Novo", 2);
        // Legal person is chosen first, so the switch checked below can only come from selecting
        // the deduction type.
        preencher(() -> {
            ((ContatoRadioButton) field(y730, "rdbTipoPessoaJuridica")).setSelected(true);
            ((ContatoComboBox) field(y730, "cmbTipoDeducao")).setSelectedItem(tipo);
            ((ContatoComboBox) field(y730, "cmbTipoDoacao")).setSelectedItem(doacao);
            ((ContatoDateTextField) field(y730, "txtDataDeducao")).setCurrentDate(new Date());
            set(y730, "txtValorDeducao", 1500.0);
        });
        // Selecting a type with tipoPessoa 1 moved the choice to natural person.
        assertEquals(true, ((ContatoRadioButton) field(y730, "rdbTipoPessoaFisica")).isSelected());
        ContatoMaskTextField cgc = field(y730, "txtCGC");
        // An 11-digit number that the field refuses as a CPF when it is left.
        preencher(() -> cgc.setText("12345678900"));
        saiDoCampo(cgc);
        assertEquals("CPF/CNPJ inválido.", answer("inválido", JOptionPane.OK_OPTION));
        // The refused number is cleared: either null or nothing but mask characters left counts.
        waitUntil(() -> cgc.getText() == null || cgc.getText().replaceAll("\\D", "").isEmpty(), "the CPF to be cleared");
        // A CPF the field accepts, which is stored in digits.
        preencher(() -> cgc.setText("52998224725"));
        saiDoCampo(cgc);
        toolbar(y730, "toolbarItensBasicButtons1", "Salvar", 0);

        SecfIdentDonDestDeducoesLucroReal lido = salvaEcf(tela).getRegistrosY730().get(0);
        assertEquals(tipo.getIdentificador(), lido.getTipoDeducao().getIdentificador());
        assertEquals(1500.0, lido.getValorDeducao());
        // The natural person choice is stored as recipient type 0.
        assertEquals(Short.valueOf((short) 0), lido.getTipoDestinatario());
        assertEquals("52998224725", lido.getIdentificacaoDestinatario());
    }

    /**
     * X300 (an export of services) with its X310 contracting party: the export is refused without
     * its parameter value and without a contracting party; the X310 refuses a zero amount; the ECF
     * stores the export with its party.
     */
    @Test
    void exportacaoDeServicosComContratante() throws Exception {
        String m = marca();
        Pessoa p = new Pessoa();
        p.setNome("IMPORTADOR " + m);
        Pessoa pessoa = TelaCadastro.salvar(p);
        SecfPais pais = TelaCadastro.salvar(new SecfPais());
        SpedEcfFrame tela = novaEcf(m);
        SecfRegistroX300Frame x300 = field(tela, "pnlRegistroX300");
        SecfRegistroX310Frame x310 = field(x300, "pnlRegistroX310");
        // The X310 panel is nested in the X300 and must be saved before it.
        toolbar(x300, "toolbarItensBasicButtons1", "Novo", 2);
        preencher(() -> {
            ((ContatoTextField) field(x300, "txtNrOrdem")).setText("1");
            ((ContatoRadioButton) field(x300, "rdbTipoExpServicos")).setSelected(true);
            ((ContatoTextField) field(x300, "txtDescricaoExportacao")).setText("Consultoria " + m);
            ((ContatoRadioButton) field(x300, "rdbArbitramentoNao")).setSelected(true);
            set(x300, "txtValorPraticado", 9000.0);
            set(x300, "txtValorTotalOperacoes", 9000.0);
        });
        // The missing parameter value is refused before the missing contracting party.
        recusa(x300, "toolbarItensBasicButtons1", "Informe o Valor do Parâmetro!");
        preencher(() -> set(x300, "txtValorParametro", 8500.0));
        recusa(x300, "toolbarItensBasicButtons1", "Informe ao menos um Contratante!");
        toolbar(x310, "toolbarItensBasicButtons1", "Novo", 2);
        // A zero amount is refused like an empty one.
        preencher(() -> {
            ((SearchEntityFrame) field(x310, "pnlPessoa")).setAndShowCurrentObject(pessoa);
            ((SearchEntityFrame) field(x310, "pnlPais")).setAndShowCurrentObject(pais);
            set(x310, "txtValor", 0.0);
        });
        recusa(x310, "toolbarItensBasicButtons1", "Informe o Valor da Operação!");
        // Considered linked is stored as condition 1.
        preencher(() -> {
            set(x310, "txtValor", 9000.0);
            ((ContatoRadioButton) field(x310, "rdbConsideradaVinculada")).setSelected(true);
        });
        toolbar(x310, "toolbarItensBasicButtons1", "Salvar", 0);
        toolbar(x300, "toolbarItensBasicButtons1", "Salvar", 0);

        SecfOperExteriorExportacao lido = salvaEcf(tela).getRegistrosX300().get(0);
        // An export of services is stored as type 2.
        assertEquals(Short.valueOf((short) 2), lido.getTipoExportacao());
        assertEquals(8500.0, lido.getValorParametro());
        assertEquals(9000.0, lido.getValorPraticado());
        assertEquals(1, lido.getRegistrosX310().size());
        assertEquals(pessoa.getIdentificador(), lido.getRegistrosX310().get(0).getPessoa().getIdentificador());
        assertEquals(Short.valueOf((short) 1), lido.getRegistrosX310().get(0).getCondicaoPessoa());
    }
}
