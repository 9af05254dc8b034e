/*
 * Tests three controllership registers through their screens: the EFD-Reinf economic activity
 * codes with their NCMs, the R-2060 contribution by activity, and the NFC-e accounting parameters.
 * Each test first saves the records its screen depends on directly through TelaCadastro.salvar,
 * giving them unique codes taken from System.nanoTime. It then opens the screen in insert mode
 * with abrirNovo and walks through each validation message with recusa. Fields are filled on the
 * event thread through preencher. salvaEAcha saves the record, finds it again through the screen
 * and reads it back from the database. The main frame is shared state, set again before every
 * test.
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

import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.ParamContabilNFCe;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ReinfCodAtividadeEconomica;
import com.touchcomp.basementor.model.vo.ReinfR2060;
import com.touchcomp.basementor.model.vo.ReinfR2060Item;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.ParamContabilNFCeFrame;
import mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.ReinfCodigoAtividadeEconFrame;
import mentor.gui.frame.controladoria.gestaotributos.reinf.r2060.R2060Frame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Controllership registers from their menu nodes: the EFD-Reinf economic activity codes with the
 * NCMs under them, the R-2060 contribution by activity, and the accounting parameters of the NFC-e.
 */
@Order(30)
class ControladoriaCadastrosProcessTest {

    private MainFrame main;

    /**
     * Lets the fill-in lambdas throw checked exceptions, which a plain Runnable could not.
     */
    interface Acao {

        void run() throws Exception;
    }

    /**
     * Runs the action on the event thread and rethrows any checked exception as an
     * IllegalStateException, so a failure while filling fields surfaces to the test instead of
     * being lost.
     */
    private static void preencher(Acao r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Returns the screen only after the body panel has reached state 2, which the test treats as
     * insert mode, so callers can fill fields at once.
     */
    private BasePanel abrirNovo(Class<?> tela) throws Exception {
        BasePanel p = (BasePanel) UiTestSupport.openScreen(tela.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        return p;
    }

    /**
     * Besides the exact message, the record must still be in state 2 after the refusal, which
     * proves the save was refused rather than carried out.
     */
    private void recusa(String esperado) throws Exception {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        assertEquals(esperado, answer(esperado, JOptionPane.OK_OPTION));
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    /**
     * Saves the screen's record and fails with the dialog text if any message dialog appears. It
     * then reloads the record by its identifier through the screen, and finally reads it straight
     * from the database as the given type, which is what the caller's assertions check. The screen
     * is closed before returning, so each test leaves the main frame empty.
     */
    private <T> T salvaEAcha(BasePanel tela, Class<T> tipo) throws Exception {
        // Counting the other messages beforehand lets the wait below notice a new one raised by
        // this save.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The wait ends on success (state 0), on a blocking dialog, or on a new non-dialog
        // message, so a refusal fails fast instead of timing out.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The second wait also requires saving to have finished, because state 0 can be reached
        // while the save is still running.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        AtomicReference<Object> achado = new AtomicReference<>();
        // Posted with invokeLater, so the test thread stays free to notice a dialog that the
        // lookup raises.
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(id, PropertyUtils.getProperty(achado.get(), "identificador"));
        // The session is cleared first, so the direct lookup below is not answered from objects it
        // already holds.
        CoreBdUtil.getInstance().getSession().clear();
        T lido = (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
        onEdt(main::closeScreen);
        return lido;
    }

    /**
     * Builds a unique account from a numeric mark, which must parse as a long. For example, prefix
     * "41" and mark "123" give code "410000123" and reduced code "41123".
     */
    private static PlanoConta conta(String prefixo, String marca, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(String.format("%s%07d", prefixo, Long.parseLong(marca)));
        conta.setDescricao(descricao + " " + marca);
        conta.setReduzida(prefixo + marca);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return TelaCadastro.salvar(conta);
    }

    /**
     * Código de atividade econômica (Reinf): description, then a code of exactly eight characters,
     * then a rate and, with it, the start date are refused in turn; leaving the code field lists
     * the NCMs whose code starts with it, and the activity saves with them.
     */
    @Test
    void atividadeEconomicaComSeusNcms() throws Exception {
        // The code always has eight characters: "7" followed by seven zero-padded digits. For
        // instance, a remainder of 42 gives "70000042". This is exactly the length the screen
        // requires.
        String codigo = "7" + String.format("%07d", System.nanoTime() % 10000000L);
        // Two NCMs are saved, the bare code and the code followed by "10"; both start with the
        // activity code, so both must be listed for it.
        for (String sufixo : new String[]{"", "10"}) {
            Ncm n = new Ncm();
            n.setCodigo(codigo + sufixo);
            n.setDescricao("Produto " + codigo + sufixo);
            TelaCadastro.salvar(n);
        }
        BasePanel tela = abrirNovo(ReinfCodigoAtividadeEconFrame.class);
        recusa("Informe a Descrição!");
        preencher(() -> ((ContatoTextArea) field(tela, "txtDescricao")).setText("Atividade " + codigo));
        recusa("Informe o Código!");
        ContatoTextField txtCodigo = field(tela, "txtCodigo");
        // Seven characters, one short, to reach the length refusal.
        preencher(() -> txtCodigo.setText(codigo.substring(0, 7)));
        recusa("O código deve conter 8 caracteres!");
        preencher(() -> txtCodigo.setText(codigo));
        recusa("Informe a Alíquota!");
        // The rate is filled while the start date is cleared, so the next save stops at the
        // start-date check.
        preencher(() -> {
            ((ContatoDoubleTextField) field(tela, "txtAliquota")).setDouble(2.5);
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(null);
        });
        recusa("Informe a Data Inicial!");
        ContatoTable ncms = field(tela, "tblNcm");
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(new Date());
            // The code field's focus-lost listeners are called directly, which runs the NCM lookup
            // without moving focus.
            for (FocusListener l : txtCodigo.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtCodigo, FocusEvent.FOCUS_LOST));
            }
        });
        waitUntil(() -> ncms.getRowCount() == 2 || messageDialog() != null, "the NCMs of the code");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        ReinfCodAtividadeEconomica lido = salvaEAcha(tela, ReinfCodAtividadeEconomica.class);
        assertEquals(codigo, lido.getCodigo());
        assertEquals(2.5, lido.getAliquota());
        java.util.Collection<Ncm> doCodigo = CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(Ncm.class), "reinfCodAtividadeEconomica", lido, 0, null, true);
        // Codes are sorted before comparing, because the lookup's order is not relied on.
        assertEquals(List.of(codigo, codigo + "10"), doCodigo.stream().map(Ncm::getCodigo).sorted().collect(Collectors.toList()));
    }

    /**
     * Parâmetros contábeis da NFC-e: saved with its description (upper-cased), the revenue
     * account and the tax accounts chosen, and found again.
     */
    @Test
    void parametrosContabeisDaNfce() throws Exception {
        // The mark has at most six digits, so it fits the seven-digit padding used by conta.
        String m = String.valueOf(System.nanoTime() % 1000000L);
        PlanoConta receita = conta("41", m, "Receita NFCe");
        PlanoConta icms = conta("42", m, "ICMS NFCe");
        BasePanel tela = abrirNovo(ParamContabilNFCeFrame.class);
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("nfce " + m);
            ((SearchEntityFrame) field(tela, "pnlPCReceitaNFCe")).setAndShowCurrentObject(receita);
            ((SearchEntityFrame) field(tela, "pnlIcmsDevedora")).setAndShowCurrentObject(icms);
        });
        ParamContabilNFCe lido = salvaEAcha(tela, ParamContabilNFCe.class);
        // The description was typed in lower case and comes back upper-cased.
        assertEquals("NFCE " + m, lido.getDescricao());
        assertEquals(receita.getIdentificador(), lido.getPlanoContaReceitaNFCe().getIdentificador());
        assertEquals(icms.getIdentificador(), lido.getIcmsDevedora().getIdentificador());
    }

    /**
     * Clicks a button on a sub-panel's own item toolbar and waits for that toolbar to reach the
     * given state. A dialog appearing instead fails the test with its text.
     */
    private static void item(Object painel, String botao, int estado) throws Exception {
        ContatoToolbarItens itens = field(painel, "contatoToolbarItens1");
        click(button(itens, botao));
        waitUntil(() -> itens.getState() == estado || messageDialog() != null, botao + " on " + painel.getClass().getSimpleName());
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // what the button works out happens in the same event, after the state
        onEdt(() -> { });
    }

    /**
     * Adds one adjustment to the adjustments panel, picking the first adjustment code. The radio
     * button chooses between an addition and a reduction.
     */
    private static void ajuste(Object painel, boolean acrescimo, double valor, String descricao) throws Exception {
        item(painel, "Novo", 2);
        preencher(() -> {
            ((ContatoComboBox) field(painel, "cmbCodigoAjuste")).setSelectedIndex(0);
            ((ContatoRadioButton) field(painel, acrescimo ? "rdbAjusteAcrescimo" : "rdbAjusteReducao")).setSelected(true);
            ((ContatoDoubleTextField) field(painel, "txtVrAjuste")).setDouble(valor);
            ((ContatoDateTextField) field(painel, "txtDataAjuste")).setCurrentDate(new Date());
            ((ContatoTextField) field(painel, "txtDescricao")).setText(descricao);
        });
        item(painel, "Salvar", 0);
    }

    /**
     * Reinf R-2060: an activity's calculation base is its gross revenue plus the additions less the
     * exclusions of its adjustments, worked out again as each adjustment is saved; an adjustment
     * needs its code and a value; the month is refused without an activity, and is stored with the totals of
     * its activities.
     */
    @Test
    void contribuicaoSobreAReceitaBrutaPorAtividade() throws Exception {
        // Up to seven digits, so "6%07d" yields an eight-character activity code.
        String m = String.valueOf(System.nanoTime() % 10000000L);
        ReinfCodAtividadeEconomica a = new ReinfCodAtividadeEconomica();
        a.setCodigo(String.format("6%07d", Long.parseLong(m)));
        a.setDescricao("Atividade " + m);
        a.setAliquota(2.5);
        a.setDataInicialEscrituracao(new Date());
        ReinfCodAtividadeEconomica atividade = TelaCadastro.salvar(a);
        BasePanel tela = abrirNovo(R2060Frame.class);
        preencher(() -> ((ContatoDateTextField) field(tela, "txtPeriodo")).setCurrentDate(new Date()));
        // The month is refused while it has no activity item.
        recusa("Informe ao menos uma Atividade Econômica!");
        Object item = field(tela, "pnlItens");
        item(item, "Novo", 2);
        ContatoDoubleTextField bruta = field(item, "txtVrReceitaBruta");
        preencher(() -> {
            ((ContatoComboBox) field(item, "cmbCodigoAtivEcon")).setSelectedItem(atividade);
            bruta.setDouble(10000.0);
            // Leaving the gross revenue field is what triggers the calculation of the base, so its
            // focus-lost listeners are fired by hand.
            for (FocusListener l : bruta.getFocusListeners()) {
                l.focusLost(new FocusEvent(bruta, FocusEvent.FOCUS_LOST));
            }
        });
        assertEquals(2.5, ((ContatoDoubleTextField) field(item, "txtAliquota")).getDouble());
        // With no adjustments yet, the calculation base equals the gross revenue.
        assertEquals(10000.0, ((ContatoDoubleTextField) field(item, "txtBCContribPrev")).getDouble());
        Object ajustes = field(item, "pnlAjuste");
        item(ajustes, "Novo", 2);
        preencher(() -> ((ContatoComboBox) field(ajustes, "cmbCodigoAjuste")).setSelectedIndex(0));
        ContatoToolbarItens barra = field(ajustes, "contatoToolbarItens1");
        click(button(barra, "Salvar"));
        // A code without a value is refused; the message is matched exactly as the screen words
        // it.
        assertEquals("Informe o valordo ajuste!", answer("ajuste", JOptionPane.OK_OPTION));
        // Cancelling returns the adjustments panel to state 0 so ajuste can start a fresh one.
        item(ajustes, "Cancelar", 0);
        ajuste(ajustes, false, 200.0, "Exportacao " + m);
        ajuste(ajustes, true, 50.0, "Diferido " + m);
        // The base is recomputed as each adjustment is saved: 10000 + 50 addition - 200 exclusion
        // = 9850.
        assertEquals(50.0, ((ContatoDoubleTextField) field(item, "txtVrAdicional")).getDouble());
        assertEquals(200.0, ((ContatoDoubleTextField) field(item, "txtVrExclusao")).getDouble());
        assertEquals(9850.0, ((ContatoDoubleTextField) field(item, "txtBCContribPrev")).getDouble());
        // The contribution is typed in as 9850 × 2.5% = 246.25, and the saved totals are checked
        // against it.
        preencher(() -> ((ContatoDoubleTextField) field(item, "txtVrContribPrev")).setDouble(246.25));
        item(item, "Salvar", 0);

        ReinfR2060 lido = salvaEAcha(tela, ReinfR2060.class);
        // With a single activity, the month's gross revenue total equals that item's 10000.
        assertEquals(10000.0, lido.getValorReceitaBrutaTotal());
        assertEquals(246.25, lido.getValorContribPrevTotal());
        ReinfR2060Item salvo = lido.getItens().get(0);
        assertEquals(atividade.getIdentificador(), salvo.getReinfCodAtividadeEconomica().getIdentificador());
        assertEquals(9850.0, salvo.getValorBCContribPrev());
        assertEquals(2, salvo.getAjustes().size());
    }
}
