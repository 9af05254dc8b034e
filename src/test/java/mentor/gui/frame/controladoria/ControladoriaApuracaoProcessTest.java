/*
 * Exercises three controllership screens through the UI as a logged-in user. The CSLL/IRPJ tests
 * save an assessment with one IRPJ item directly, open it on screen in edit mode, type one value
 * and leave the field so the screen recomputes, check the computed fields, then save item and
 * assessment and read them back. A third CSLL/IRPJ test checks that a period ending before it
 * starts is refused. The PIS/COFINS tests build M200/M210 and M600/M610/M605 registers through
 * each panel's item tool bar. The revenue nature test goes through two refusals, picks a CST and
 * an NCM in the search window, saves, reads back and deletes.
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
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracaoCSLLIRPJ;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoIRPJPresumido;
import com.touchcomp.basementor.model.vo.ApuracaoIRPJReal;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoPisM200;
import com.touchcomp.basementor.model.vo.ApuracaoPisM210;
import com.touchcomp.basementor.model.vo.CodigoContribuicaoSocialPisCofins;
import com.touchcomp.basementor.model.vo.CodigoDCTF;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;
import com.touchcomp.basementor.model.vo.NaturezaReceitaPisCofins;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.ParamReceitaPisCofins;
import com.touchcomp.basementor.model.vo.ParamReceitaPisCofinsNatReceita;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj.ApuracaoCSLLIRPJFrame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj.ApuracaoIRPJPResumidoFrame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj.ApuracaoIRPJRealFrame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoPisCofinsFrame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita.ParamNatReceitaPisCofinsFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tax assessments of the controllership menu: the IRPJ of the CSLL/IRPJ assessment, on real and
 * on presumed profit, recomputed on screen from the values the assessment holds; the block M
 * records of the PIS/COFINS assessment and the revenue nature parametrization of PIS/COFINS.
 */
@Order(31)
class ControladoriaApuracaoProcessTest {

    /**
     * Turns the day/month/year strings built for each period into dates.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by each test from loggedIn, as there is no per-test setup here; every helper that reads
     * it must run after that call.
     */
    private MainFrame main;

    /**
     * Presses the main tool bar button with that text without waiting; callers do their own waits.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Gives a year between 2200 and 2899 for a nanoTime that is not negative, e.g. 1234 % 700 =
     * 534 gives 2734; each test builds its period strings on it, so runs seldom share a period.
     */
    private static String ano() {
        return String.valueOf(2200 + System.nanoTime() % 700);
    }

    /**
     * Builds an unsaved CSLL/IRPJ assessment of the logged company for the dates given; tipo is
     * stored as passed, and the tests pass 1 with a quarter and 0 with a month.
     */
    private static ApuracaoCSLLIRPJ apuracao(short tipo, String inicio, String fim) throws Exception {
        ApuracaoCSLLIRPJ a = new ApuracaoCSLLIRPJ();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setDataCadastro(new Date());
        a.setDataInicial(DIA.parse(inicio));
        a.setDataFinal(DIA.parse(fim));
        a.setTipoApuracao(tipo);
        return a;
    }

    /**
     * Saves a DCTF code whose code is up to seven digits taken from nanoTime; tests pass
     * periodicity 1 for the one they call trimestral and 0 for mensal.
     */
    private static CodigoDCTF codigo(String tributo, short periodicidade) throws Exception {
        CodigoDCTF c = new CodigoDCTF();
        c.setCodigo(String.valueOf(System.nanoTime() % 10000000));
        c.setTributo(tributo);
        c.setPeriodicidade(periodicidade);
        return TelaCadastro.salvar(c);
    }

    /**
     * Opens the assessment from the menu on the record given, in edit mode, and starts editing
     * the IRPJ item of the tab panel given.
     */
    private ApuracaoCSLLIRPJFrame editar(ApuracaoCSLLIRPJ salvo, String painel) throws Exception {
        // Loads the saved record into the screen on the event thread, so the form shows it before
        // Editar is pressed.
        ApuracaoCSLLIRPJFrame tela = (ApuracaoCSLLIRPJFrame) UiTestSupport.openScreen(ApuracaoCSLLIRPJFrame.class.getName());
        onEdt(() -> {
            tela.setCurrentObject(salvo);
            tela.callCurrentObjectToScreen();
        });
        // The main Editar must reach state 1 first; only then is the tab panel's own Editar
        // pressed and the item state 1 awaited.
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        // The tab panel is read from the screen by its field name, and its item tool bar from the
        // panel.
        ContatoToolbarItens itens = field(field(tela, painel), "contatoToolbarItens1");
        click(button(itens, "Editar"));
        waitUntil(() -> itens.getState() == 1, "the IRPJ item in edit mode");
        return tela;
    }

    /**
     * Types the value into the field and leaves it, as the user does.
     */
    private static void digitar(Object painel, String campo, double valor) throws Exception {
        // On the event thread: sets the value, then builds a FOCUS_LOST event and hands it to each
        // focus listener of the field in turn. What the screen does when the field is left then
        // runs without the window needing real focus.
        ContatoDoubleTextField txt = field(painel, campo);
        onEdt(() -> {
            txt.setDouble(valor);
            FocusEvent saida = new FocusEvent(txt, FocusEvent.FOCUS_LOST);
            for (FocusListener l : txt.getFocusListeners()) {
                l.focusLost(saida);
            }
        });
    }

    private static double valor(Object painel, String campo) throws Exception {
        return ((ContatoDoubleTextField) field(painel, campo)).getDouble();
    }

    /**
     * Saves the IRPJ item and then the assessment, and reads the assessment back.
     */
    private ApuracaoCSLLIRPJ salvarTela(Object painel, ApuracaoCSLLIRPJ salvo) throws Exception {
        // The IRPJ item is saved first; the assessment save only starts once the item tool bar is
        // back at 0 and no dialog appeared.
        ContatoToolbarItens itens = field(painel, "contatoToolbarItens1");
        click(button(itens, "Salvar"));
        waitUntil(() -> itens.getState() == 0 || messageDialog() != null, "the IRPJ item to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Counted after the item save, so only messages raised by the assessment save can fail the
        // check below.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the assessment to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        // After the session is cleared, the record is loaded anew by the id of the assessment
        // saved directly at the start.
        CoreBdUtil.getInstance().getSession().clear();
        return CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ApuracaoCSLLIRPJ.class), salvo.getIdentificador());
    }

    /**
     * Apuração CSLL/IRPJ, Lucro Real, quarterly: a gross revenue of 1,000,000.00 with 8%
     * presumption and 15% rate; typing 1,000.00 of other debits recomputes the base 80,000.00,
     * the IRPJ 12,000.00, the additional 10% over the quarter's 60,000.00 (2,000.00) and what is
     * left to pay after the debits and the 500.00 withheld (12,500.00); saving stores it. The DCTF
     * codes offered are the quarterly IRPJ ones, the record's own selected.
     */
    @Test
    void recalculaOIrpjDoLucroRealTrimestral() throws Exception {
        main = loggedIn();
        String ano = ano();
        // Two IRPJ codes, one quarterly and one monthly, so the combo can be checked for which
        // periodicity it offers.
        CodigoDCTF trimestral = codigo("IRPJ", (short) 1);
        CodigoDCTF mensal = codigo("IRPJ", (short) 0);
        // Type 1 over January to March of the chosen year.
        ApuracaoCSLLIRPJ apuracao = apuracao((short) 1, "01/01/" + ano, "31/03/" + ano);
        // 1,000,000.00 gross, no returns, 8% presumption, 15% rate, 500.00 withheld; every other
        // amount starts at zero and no title is generated.
        ApuracaoIRPJReal real = new ApuracaoIRPJReal();
        real.setCodigoDCTFirpjr(trimestral);
        real.setValorBruto(1000000.0);
        real.setValorDevolucao(0.0);
        real.setPercPresuncaoIRPJ(8.0);
        real.setAliquotaIRPJ(15.0);
        real.setValorRetencoes(500.0);
        real.setValorSaldoCredorAnterior(0.0);
        real.setValorOutrosCreditos(0.0);
        real.setValorOutrosDebitos(0.0);
        real.setValorReducao(0.0);
        real.setValorDespesaIndedutivel(0.0);
        real.setGerarTitulo((short) 0);
        apuracao.getApuracaoIRPJReal().add(real);
        // Saved directly, so the screen opens an existing record with an identifier.
        ApuracaoCSLLIRPJ salvo = TelaCadastro.salvar(apuracao);

        ApuracaoCSLLIRPJFrame tela = editar(salvo, "pnlApuracaoIRPJReal");
        ApuracaoIRPJRealFrame painel = field(tela, "pnlApuracaoIRPJReal");
        ContatoComboBox codigos = field(painel, "cmbCodigoDCTFIrpjr");
        List<Long> oferecidos = new ArrayList<>();
        // Collects the id of every code the combo offers.
        for (int i = 0; i < codigos.getItemCount(); i++) {
            oferecidos.add(((CodigoDCTF) codigos.getItemAt(i)).getIdentificador());
        }
        assertTrue(oferecidos.contains(trimestral.getIdentificador()), oferecidos::toString);
        assertFalse(oferecidos.contains(mensal.getIdentificador()), oferecidos::toString);
        assertEquals(trimestral.getIdentificador(), ((CodigoDCTF) codigos.getSelectedItem()).getIdentificador());
        // Trace after typing 1,000.00: 1,000,000.00 × 8% = 80,000.00 base; × 15% = 12,000.00;
        // (80,000.00 − 60,000.00) × 10% = 2,000.00 additional; 12,000.00 + 2,000.00 − 500.00 −
        // 1,000.00 = 12,500.00 to pay, leaving no credit balance.
        digitar(painel, "txtVrOutrosDebitos", 1000.0);
        assertEquals(1000000.0, valor(painel, "txtVrTotalCalculado"));
        assertEquals(80000.0, valor(painel, "txtBaseCalculo"));
        assertEquals(12000.0, valor(painel, "txtVrIRPJ"));
        assertEquals(2000.0, valor(painel, "txtVrAdicional"));
        assertEquals(12500.0, valor(painel, "txtVrIRPJRecolher"));
        assertEquals(0.0, valor(painel, "txtVrSaldoCredor"));

        // The stored values must match those the screen computed.
        ApuracaoIRPJReal lido = salvarTela(painel, salvo).getApuracaoIRPJReal().get(0);
        assertEquals(1000.0, lido.getValorOutrosDebitos());
        assertEquals(2000.0, lido.getValorAdicional());
        assertEquals(12500.0, lido.getValorIRPJRecolher());
        assertEquals(trimestral.getIdentificador(), lido.getCodigoDCTFirpjr().getIdentificador());
    }

    /**
     * Lucro Presumido, monthly: 300,000.00 gross less 50,000.00 returned at 32% presumption give
     * the base 80,000.00 and, at 15%, the IRPJ 12,000.00 plus 10% over the month's 20,000.00
     * (6,000.00); 20,000.00 of other debits leave nothing to pay and a credit balance of 2,000.00.
     */
    @Test
    void lucroPresumidoMensalComDebitosMaioresDeixaSaldoCredor() throws Exception {
        main = loggedIn();
        String ano = ano();
        // Type 0 over April of the chosen year.
        ApuracaoCSLLIRPJ apuracao = apuracao((short) 0, "01/04/" + ano, "30/04/" + ano);
        ApuracaoIRPJPresumido presumido = new ApuracaoIRPJPresumido();
        presumido.setValorBruto(300000.0);
        presumido.setValorDevolucao(50000.0);
        presumido.setPercPresuncaoIRPJ(32.0);
        presumido.setAliquotaIRPJ(15.0);
        presumido.setValorRetencoes(0.0);
        presumido.setValorSaldoCredorAnterior(0.0);
        presumido.setValorOutrosCreditos(0.0);
        presumido.setValorOutrosDebitos(0.0);
        presumido.setGerarTitulo((short) 0);
        apuracao.getApuracaoIRPJPresumido().add(presumido);
        ApuracaoCSLLIRPJ salvo = TelaCadastro.salvar(apuracao);

        ApuracaoCSLLIRPJFrame tela = editar(salvo, "pnlApuracaoIRPJPresumido");
        ApuracaoIRPJPResumidoFrame painel = field(tela, "pnlApuracaoIRPJPresumido");
        // Trace: 300,000.00 − 50,000.00 = 250,000.00; × 32% = 80,000.00 base; × 15% = 12,000.00;
        // (80,000.00 − 20,000.00) × 10% = 6,000.00; 12,000.00 + 6,000.00 − 20,000.00 = −2,000.00,
        // shown as 0.00 to pay and 2,000.00 of credit balance.
        digitar(painel, "txtVrOutrosDebitos", 20000.0);
        assertEquals(250000.0, valor(painel, "txtVrTotalCalculado"));
        assertEquals(80000.0, valor(painel, "txtBaseCalculo"));
        assertEquals(12000.0, valor(painel, "txtVrIRPJ"));
        assertEquals(6000.0, valor(painel, "txtVrAdicional"));
        assertEquals(0.0, valor(painel, "txtVrIRPJRecolher"));
        assertEquals(2000.0, valor(painel, "txtVrSaldoCredor"));

        ApuracaoIRPJPresumido lido = salvarTela(painel, salvo).getApuracaoIRPJPresumido().get(0);
        assertEquals(0.0, lido.getValorIRPJRecolher());
        assertEquals(2000.0, lido.getValorSaldoCredor());
    }

    /**
     * A new assessment whose final date comes before the initial one is refused with the
     * screen's own message and stays in insert mode.
     */
    @Test
    void recusaApuracaoComDataFinalAntesDaInicial() throws Exception {
        main = loggedIn();
        String ano = ano();
        Object tela = UiTestSupport.openScreen(ApuracaoCSLLIRPJFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The final date, 01/06, falls 29 days before the initial 30/06 of the same year.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("30/06/" + ano));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("01/06/" + ano));
            } catch (Exception e) {
                // Parsing and field lookup throw checked exceptions, which the runnable rethrows
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        // answer is given the text to look for and OK; the message it returns must hold the
        // screen's wording.
        String erro = answer("Data Final", JOptionPane.OK_OPTION);
        assertTrue(erro.contains("A Data Final deve ser maior que a Data Inicial!"), erro);
        // The screen stays in state 2 and the record has no identifier, so nothing was stored.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        assertNull(((ApuracaoCSLLIRPJ) ((BasePanel) tela).getCurrentObject()).getIdentificador());
        // Cancelar asks for confirmation; Yes drops the new record and the body returns to state
        // 0.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new assessment to be dropped");
    }

    /**
     * The non-cumulative incidence (code 1, seeded) the assessment is made under.
     */
    private static IndicadorIncidenciaTributaria naoCumulativo() throws Exception {
        // Reads all indicators and keeps code 1; a missing seed ends the test with
        // NoSuchElementException.
        List<IndicadorIncidenciaTributaria> todos = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(IndicadorIncidenciaTributaria.class));
        return todos.stream().filter(i -> "1".equals(i.getCodigo())).findFirst().orElseThrow();
    }

    /**
     * Opens the PIS/COFINS assessment from the menu with a new record of the period under the
     * non-cumulative incidence.
     */
    private ApuracaoPisCofinsFrame novaApuracaoPisCofins(IndicadorIncidenciaTributaria indicador, String ano) throws Exception {
        // New record over March of the year given, with the indicator chosen in the combo.
        ApuracaoPisCofinsFrame tela = (ApuracaoPisCofinsFrame) UiTestSupport.openScreen(ApuracaoPisCofinsFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/03/" + ano));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/03/" + ano));
                ((ContatoComboBox) field(tela, "cmbIndicadorIncidencia")).setSelectedItem(indicador);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return tela;
    }

    /**
     * Presses the button of the item tool bar of the panel and waits for the item state.
     */
    private static void item(Object painel, String botao, int estado) throws Exception {
        // A dialog in place of the expected state fails the assertion, printing otherMessages;
        // this helper does not answer the dialog.
        ContatoToolbarItens itens = field(painel, "contatoToolbarItens1");
        click(button(itens, botao));
        waitUntil(() -> itens.getState() == estado || messageDialog() != null, botao + " on " + painel.getClass().getSimpleName());
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
    }

    /**
     * Sets the value on the event thread without firing focus listeners, unlike digitar; the
     * register totals checked in these tests appear after each item is saved.
     */
    private static void valor(Object painel, String campo, double valor) throws Exception {
        ContatoDoubleTextField txt = field(painel, campo);
        onEdt(() -> txt.setDouble(valor));
    }

    /**
     * Same check as salvarTela: no dialog, no new message, then the record is reloaded by the
     * screen's id after clearing the session.
     */
    private ApuracaoPisCofins salvarApuracaoPisCofins(ApuracaoPisCofinsFrame tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the assessment to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        Long id = ((ApuracaoPisCofins) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        return CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ApuracaoPisCofins.class), id);
    }

    /**
     * Apuração Pis/Cofins, PIS M200 with one M210 detail: a contribution of 1,650.00 with 150.00
     * deferred and 50.00 deferred from the previous period totals 1,550.00; saving the detail sums
     * it into the M200 non-cumulative contribution, and with 100.00 of credit taken leaves
     * 1,450.00 to pay; the assessment stores both.
     */
    @Test
    void somaOsDetalhesM210NaContribuicaoPisM200() throws Exception {
        main = loggedIn();
        IndicadorIncidenciaTributaria indicador = naoCumulativo();
        // An empty contribution code is saved directly, so the combo offers a known entry to
        // select.
        CodigoContribuicaoSocialPisCofins codigo = TelaCadastro.salvar(new CodigoContribuicaoSocialPisCofins());
        ApuracaoPisCofinsFrame tela = novaApuracaoPisCofins(indicador, ano());
        Object m200 = field(tela, "pnlApuracaoPisM200");
        item(m200, "Novo", 2);
        // 100.00 of credit taken on the M200, typed before its M210 exists.
        valor(m200, "txtVrCreditoDescontado", 100.0);
        Object m210 = field(m200, "pnlApuracaoPisM210");
        item(m210, "Novo", 2);
        // Typed values agree: 100,000.00 × 1.65% = 1,650.00.
        valor(m210, "txtVrReceitaBruta", 100000.0);
        valor(m210, "txtVrBaseCalculo", 100000.0);
        valor(m210, "txtAliquotaPis", 1.65);
        valor(m210, "txtVrContribuicao", 1650.0);
        valor(m210, "txtVrContribuicaoDiferir", 150.0);
        // 1,650.00 − 150.00 deferred + 50.00 deferred from the previous period = 1,550.00.
        valor(m210, "txtVrContribuicaoDiferirPeriodoAnterior", 50.0);
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(m210, "cmbContrSocial")).setSelectedItem(codigo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        item(m210, "Salvar", 0);
        // Saving the M210 gives the M200 a period contribution of 1,550.00 and 1,550.00 − 100.00 =
        // 1,450.00 due, which is also the total to pay.
        assertEquals(1550.0, valor(m200, "txtVrContribNaoCumulativaPeriodo"));
        assertEquals(1450.0, valor(m200, "txtVrContribNaoCumulativaDevida"));
        assertEquals(1450.0, valor(m200, "txtVrTotalRecolher"));
        item(m200, "Salvar", 0);

        ApuracaoPisCofins lida = salvarApuracaoPisCofins(tela);
        // The indicator chosen on screen is stored with the assessment.
        assertEquals(indicador.getIdentificador(), lida.getIndicadorIncidenciaTributaria().getIdentificador());
        ApuracaoPisM200 pis = lida.getApuracaoPisM200().get(0);
        assertEquals(1450.0, pis.getValorTotalRecolher());
        ApuracaoPisM210 detalhe = pis.getApuracaoPisM210().get(0);
        assertEquals(1550.0, detalhe.getValorTotalContribuicao());
        assertEquals(codigo.getIdentificador(), detalhe.getCodigoContribuicaoSocialPisCofins().getIdentificador());
    }

    /**
     * COFINS M600: the M610 contribution of 760.00 makes the M600 total to pay; an M605 (the
     * DCTF view) of 700.00 is refused with the panel's own message until it matches the total.
     */
    @Test
    void cofinsM600RecusaDetalhamentoM605DiferenteDoTotal() throws Exception {
        main = loggedIn();
        ApuracaoPisCofinsFrame tela = novaApuracaoPisCofins(naoCumulativo(), ano());
        Object m600 = field(tela, "pnlApuracaoCofinsM600");
        item(m600, "Novo", 2);
        Object m610 = field(m600, "pnlApuracaoCofinsM610");
        item(m610, "Novo", 2);
        // No credit is taken, so the 760.00 of the M610 becomes the whole M600 total to pay.
        valor(m610, "txtValorTotalContribuicao", 760.0);
        item(m610, "Salvar", 0);
        assertEquals(760.0, valor(m600, "txtVrTotalRecolher"));
        Object m605 = field(m600, "pnlApuracaoCofinsM605");
        item(m605, "Novo", 2);
        // 700.00 leaves the M605 sum 60.00 short of the total.
        valor(m605, "txtValorDebito", 700.0);
        item(m605, "Salvar", 0);

        ContatoToolbarItens itens = field(m600, "contatoToolbarItens1");
        // Clicked directly rather than through item, since a dialog is expected; answer closes it
        // and returns its text.
        click(button(itens, "Salvar"));
        String erro = answer("M605", JOptionPane.OK_OPTION);
        assertEquals("A soma dos valores dos registros M605 deve ser igual ao Valor Total a Recolher/Pagar (M600)!", erro);
        // After the refusal the M600 item stays in state 2 and can still be saved.
        assertEquals(2, itens.getState());

        // The M605 already saved is put in edit mode (state 1) and raised to 760.00, which lets
        // the M600 save pass.
        item(m605, "Editar", 1);
        valor(m605, "txtValorDebito", 760.0);
        item(m605, "Salvar", 0);
        item(m600, "Salvar", 0);
        ApuracaoCofinsM600 cofins = salvarApuracaoPisCofins(tela).getApuracaoCofinsM600().get(0);
        assertEquals(760.0, cofins.getValorTotalRecolher());
        assertEquals(760.0, cofins.getApuracaoCofinsM605().get(0).getValorDebito());
    }

    /**
     * Picks in the search window the button opens the record of the id given.
     */
    private static void escolher(AbstractButton pesquisar, Long id) throws Exception {
        click(pesquisar);
        // One-element array, so the lambda below can store the window it finds.
        FinderFrame[] finder = new FinderFrame[1];
        waitUntil(() -> {
            // Every poll scans all windows; the last FinderFrame found showing is kept.
            for (Window w : Window.getWindows()) {
                if (w instanceof FinderFrame && w.isShowing()) {
                    finder[0] = (FinderFrame) w;
                }
            }
            return finder[0] != null || messageDialog() != null;
        }, "the search window");
        // A dialog instead of the search window fails the assertion with the dialog's text.
        assertNull(messageDialog() != null ? answer("", JOptionPane.OK_OPTION) : null);
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(finder[0], "cmbCampo")).setSelectedItem("identificador");
                ((ContatoTextField) field(finder[0], "txtValor")).setText(String.valueOf(id));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(finder[0].getContentPane(), "Pesquisar"));
        ContatoTable resultados = field(finder[0], "tblResultados");
        // One row means the record was found; Confirmar picks it and the wait ends when the window
        // closes.
        waitUntil(() -> resultados.getRowCount() == 1, "the record to be found");
        click(button(finder[0].getContentPane(), "Confirmar"));
        waitUntil(() -> !finder[0].isShowing(), "the search window to close");
    }

    /**
     * Param Nat Receita Pis Cofins, by NCM: the parametrization is refused without CSTs and then
     * with an NCM of the CST left without its revenue nature, each with the screen's own message;
     * the CST offered for exempt, suspended or zero rate revenue (04), with the NCM and its
     * nature, is saved and found again, and deleted from the screen.
     */
    @Test
    void parametrizaANaturezaDeReceitaDoNcmNoCst() throws Exception {
        main = loggedIn();
        // Up to six digits from nanoTime, giving the NCM code "98" plus those digits and a
        // matching description.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        List<IncidenciaPisCofins> incidencias = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(IncidenciaPisCofins.class));
        // The CST with code 04 whose receitaIsentaSuspensaoAliqZero flag is 1.
        IncidenciaPisCofins aliquotaZero = incidencias.stream()
                .filter(i -> "04".equals(i.getCodigo()) && Short.valueOf((short) 1).equals(i.getReceitaIsentaSuspensaoAliqZero())).findFirst().orElseThrow();
        Ncm ncm = new Ncm();
        ncm.setCodigo("98" + marca);
        ncm.setDescricao("Hortifruti " + marca);
        Ncm doProduto = TelaCadastro.salvar(ncm);
        NaturezaReceitaPisCofins natureza = new NaturezaReceitaPisCofins();
        natureza.setIncidenciaPisCofins(aliquotaZero);
        // A revenue nature bound to that CST, saved directly for the NCM line.
        NaturezaReceitaPisCofins daReceita = TelaCadastro.salvar(natureza);

        ParamNatReceitaPisCofinsFrame tela = (ParamNatReceitaPisCofinsFrame) UiTestSupport.openScreen(ParamNatReceitaPisCofinsFrame.class.getName());
        toolbar("Novo");
        // Waits for insert mode, or fails with the text of a dialog if one appears first.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2 || messageDialog() != null, "insert mode");
        assertNull(messageDialog() != null ? answer("", JOptionPane.OK_OPTION) : null);
        toolbar("Salvar");
        // Saving with no CST added is refused first.
        assertEquals("Primeiro informe os CST!", answer("CST", JOptionPane.OK_OPTION));

        onEdt(() -> {
            try {
                ((AbstractButton) field(tela, "rdbNcm")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        escolher(field(tela, "btnPesquisarCST"), aliquotaZero.getIdentificador());
        ContatoTable csts = field(tela, "tblCST");
        waitUntil(() -> csts.getRowCount() == 1, "the CST to be added");
        // The CST row is selected before the NCM search, and the stored NCM line comes back under
        // that CST.
        onEdt(() -> csts.getSelectionModel().setSelectionInterval(0, 0));
        escolher(field(tela, "btnPesquisarNcm"), doProduto.getIdentificador());
        ContatoTable ncms = field(tela, "tblNcm");
        waitUntil(() -> ncms.getRowCount() == 1, "the NCM to be added");
        toolbar("Salvar");
        // An NCM line still lacking its nature is refused, naming the CST code.
        assertEquals("Informe a Natureza de Receita para todos os NCM´s do CST: 04", answer("Natureza de Receita", JOptionPane.OK_OPTION));

        // Puts the saved nature in column 5 of the first NCM row, the value read back as the
        // line's nature.
        onEdt(() -> ncms.getModel().setValueAt(daReceita, 0, 5));
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the parametrization to be saved");
        assertNull(messageDialog() != null ? answer("", JOptionPane.OK_OPTION) : null);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        Long id = ((ParamReceitaPisCofins) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        // Read back through the screen's own DAO after clearing the session.
        ParamReceitaPisCofins lida = CoreService.simpleFindByPrimaryKey(tela.getDAO(), id);
        assertEquals(Short.valueOf((short) 0), lida.getTipoParametrizacao());
        assertEquals(1, lida.getCst().size());
        assertEquals(aliquotaZero.getIdentificador(), lida.getCst().get(0).getIncidenciaPisCofins().getIdentificador());
        ParamReceitaPisCofinsNatReceita linha = lida.getCst().get(0).getNatReceita().get(0);
        assertEquals(doProduto.getIdentificador(), linha.getNcm().getIdentificador());
        assertEquals(daReceita.getIdentificador(), linha.getNaturezaReceitaPisCofins().getIdentificador());

        // Excluir with its confirmation answered Yes; the wait ends when the screen drops its
        // current object.
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the parametrization to be deleted");
        assertNull(messageDialog() != null ? answer("", JOptionPane.OK_OPTION) : null);
        CoreBdUtil.getInstance().getSession().clear();
        // A find by the same id returns null once the record is deleted.
        assertNull(CoreService.simpleFindByPrimaryKey(tela.getDAO(), id));
    }
}
