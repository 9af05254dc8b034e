/*
 * Drives the management chart-of-accounts screen and the control interval screen through the main
 * frame's toolbar, setting named fields on the EDT and answering dialogs by their text. The
 * helpers open a screen in insert mode, try a save that must be refused, or save and then reload
 * the record twice, first through the screen and then from the database after clearing the
 * session. The chart tests first pick an unused two-digit first level and store a level, a full
 * group and an account under it directly, so the codes the screen offers depend only on those
 * records. A logged-in main frame is obtained before each test.
 */
package mentor.gui.frame.contabilidadegerencial;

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
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadegerencial.intervalocontroleger.IntervalorControleGerFrame;
import mentor.gui.frame.contabilidadegerencial.planocontagerencial.PlanoContaGerencialFrame;
import mentor.gui.frame.contabilidadegerencial.relatorios.ListagemPlanoContaGerencialFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The management chart of accounts from its screen: the code of a synthetic group is the group
 * followed by five zeros, once its parent group exists; an analytic account takes the next code
 * under its group; the screen prints the listing of the chart. And the management control
 * intervals with their periods.
 */
@Order(30)
class PlanoContaGerencialProcessTest {

    /**
     * Set anew before each test by entrar; all toolbar clicks and state checks go through it.
     */
    private MainFrame main;

    /**
     * Lets lambdas that throw checked exceptions be passed to preencher.
     */
    interface Acao {

        void run() throws Exception;
    }

    /**
     * Runs the action on the EDT, wrapping any checked exception as IllegalStateException so it
     * surfaces as a test error.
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
     * Opens the screen by its class name and clicks Novo, waiting until the body panel reports
     * state 2, insert mode, before any field is filled.
     */
    private BasePanel abrirNovo(Class<?> tela) throws Exception {
        BasePanel p = (BasePanel) UiTestSupport.openScreen(tela.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        return p;
    }

    /**
     * Same as abrirNovo but on the screen already open, for a second record in one test.
     */
    private void novo() throws Exception {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * Save must raise a dialog with exactly this text, and the screen must stay in insert mode
     * (state 2) afterwards.
     */
    private void recusa(String esperado) throws Exception {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        assertEquals(esperado, answer(esperado, JOptionPane.OK_OPTION));
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    private <T> T salvaEAcha(BasePanel tela, Class<T> tipo) throws Exception {
        // Message count before saving; a new message counts as a refusal.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The first wait ends on any outcome; the dialog case fails at once with the dialog's
        // text.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The second wait also needs the save to have finished, so the identifier read next is the
        // stored one.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // The record's type is only known at run time, so the id is read as a bean property.
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        AtomicReference<Object> achado = new AtomicReference<>();
        // Posted rather than run with onEdt, and polled for below, so a dialog raised by the
        // lookup cannot block the test thread.
        SwingUtilities.invokeLater(() -> {
            // The screen is cleared first so the object read next can only come from the lookup by
            // id.
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(id, PropertyUtils.getProperty(achado.get(), "identificador"));
        // Clears the session so the lookup below reads the stored record instead of returning the
        // instance already held in it; the cast to T relies on tipo matching the screen's entity.
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Types the group and leaves the field, then chooses the kind of account.
     */
    private static void grupo(BasePanel tela, String grupo, String tipo) throws Exception {
        // Sets the value and calls each focus listener's focusLost directly, so the group rules
        // run without real focus changes; then the kind of account is clicked.
        ContatoMaskTextField txt = field(tela, "txtGrupo");
        SwingUtilities.invokeLater(() -> {
            txt.setValue(grupo);
            for (FocusListener l : txt.getFocusListeners()) {
                l.focusLost(new FocusEvent(txt, FocusEvent.FOCUS_LOST));
            }
        });
        click(field(tela, tipo));
    }

    /**
     * Types the group's first digits and presses Tab: the field gets the focus lost event as AWT
     * hands it (processFocusEvent, then its listeners); then chooses the kind of account.
     */
    private static void digitarGrupo(BasePanel tela, String digitos, String tipo) throws Exception {
        ContatoMaskTextField txt = field(tela, "txtGrupo");
        // processFocusEvent is protected, hence the reflective call; unlike grupo, this path also
        // runs the field's own focus handling before its listeners.
        java.lang.reflect.Method foco = ContatoMaskTextField.class.getDeclaredMethod("processFocusEvent", FocusEvent.class);
        foco.setAccessible(true);
        onEdt(() -> {
            txt.setText(digitos);
            try {
                foco.invoke(txt, new FocusEvent(txt, FocusEvent.FOCUS_LOST));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, tipo));
    }

    /**
     * A first level of the chart no account of the database starts with.
     */
    private static String primeiroNivelLivre() throws Exception {
        // Takes the first two characters of every code at least two long; the smallest number from
        // 10 to 99 not among them is returned, e.g. "12" when 10 and 11 are taken.
        List<PlanoContaGerencial> todas = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(PlanoContaGerencial.class));
        Set<String> usados = todas.stream().map(PlanoContaGerencial::getCodigo).filter(c -> c != null && c.length() >= 2)
                .map(c -> c.substring(0, 2)).collect(Collectors.toSet());
        for (int i = 10; i < 100; i++) {
            if (!usados.contains(String.valueOf(i))) {
                return String.valueOf(i);
            }
        }
        // Reached only when all 90 two-digit levels are already in use.
        throw new IllegalStateException("no free first level");
    }

    /**
     * Saved directly, without the screen's checks, so a test can build any group structure it
     * needs.
     */
    private static PlanoContaGerencial grupoGravado(String codigo, String descricao) throws Exception {
        PlanoContaGerencial p = new PlanoContaGerencial();
        p.setCodigo(codigo);
        p.setDescricao(descricao);
        p.setAtivo((short) 1);
        p.setMarca(0);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(p);
    }

    /**
     * Plano de contas gerencial: a synthetic group whose parent group is missing is refused (the
     * group and kind are cleared); under an existing parent it gets the group followed by 00000;
     * typed as its first digits and left with Tab, it is padded with zeros; the same group again
     * is refused as already on record. An analytic account under a full
     * group on record with one account gets the next code after it. The listing the screen prints
     * holds the accounts of the range.
     */
    @Test
    void codigosDosGruposEContasGerenciais() throws Exception {
        String n = primeiroNivelLivre();
        // Codes are 15 digits: the level n, four two-digit parts, then five digits, with 00000
        // marking a group and 00001 its first account.
        grupoGravado(n + "0000000000000", "Nivel " + n);
        grupoGravado(n + "0102030400000", "Grupo completo " + n);
        grupoGravado(n + "0102030400001", "Primeira conta " + n);
        BasePanel tela = abrirNovo(PlanoContaGerencialFrame.class);
        // An empty form is refused first for the missing kind of account.
        recusa("Campo Tipo de Conta é Obrigatorio!");

        // Parent group n02 was never stored, so this synthetic group is refused and its kind
        // cleared.
        grupo(tela, n + "02010000", "rdbSintetica");
        assertEquals("Grupo de Conta anterior não cadastrado!", answer("anterior", JOptionPane.OK_OPTION));
        // uncheck is needed because field throws a checked exception inside the wait condition.
        waitUntil(() -> !((ContatoRadioButton) uncheck(() -> field(tela, "rdbSintetica"))).isSelected(), "the kind cleared");

        // Only n plus "01" is typed; the wait expects the account code padded to all 15 digits.
        digitarGrupo(tela, n + "01", "rdbSintetica");
        waitUntil(() -> ((ContatoMaskTextField) uncheck(() -> field(tela, "txtContaGerencial"))).getText().replaceAll("\\D", "").length() == 15, "the synthetic code");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Sintetica " + n));
        PlanoContaGerencial sintetica = salvaEAcha(tela, PlanoContaGerencial.class);
        // Two digits of level, "01", then eleven zeros make the 15-digit synthetic code; marca is
        // 1 for synthetic and 0 for analytic.
        assertEquals(n + "0100000000000", sintetica.getCodigo());
        assertEquals(Integer.valueOf(1), sintetica.getMarca());

        novo();
        // The group just saved is typed again, so the screen refuses it as already on record.
        grupo(tela, n + "01000000", "rdbSintetica");
        assertEquals("Grupo já cadastrado!", answer("Grupo já", JOptionPane.OK_OPTION));

        // Under the full group n01020304 the last account is 00001, so the next offered is 00002.
        grupo(tela, n + "01020304", "rdbAnalitica");
        waitUntil(() -> ((ContatoMaskTextField) uncheck(() -> field(tela, "txtContaGerencial"))).getText().replaceAll("\\D", "").length() == 15, "the analytic code");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Analitica " + n));
        PlanoContaGerencial analitica = salvaEAcha(tela, PlanoContaGerencial.class);
        assertEquals(n + "0102030400002", analitica.getCodigo());
        assertEquals(Integer.valueOf(0), analitica.getMarca());

        // Imprimir: the listing of the chart, from the first level to the last account
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        // The listing opens in its own report window, found among the windows that are showing.
        AtomicReference<ListagemPlanoContaGerencialFrame> listagem = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    listagem.set(UiTestSupport.find((RelatoriosBaseFrame) w, ListagemPlanoContaGerencialFrame.class, x -> true));
                }
            }
            return listagem.get() != null;
        }, "the listing");
        PrintReportPanel imprimir = field(listagem.get(), "printReportPanel1");
        // From n followed by thirteen zeros to n followed by thirteen nines covers every code on
        // this first level.
        preencher(() -> {
            ((ContatoMaskTextField) field(listagem.get(), "txtIdContaInicial")).setText(n + "0000000000000");
            ((ContatoMaskTextField) field(listagem.get(), "txtIdContaFinal")).setText(n + "9999999999999");
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                // Selects the view option so the report opens in a viewer whose text can be read;
                // if several match, the last one stays selected.
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        AtomicReference<JasperViewer> viewer = new AtomicReference<>();
        // Polls for the viewer, a dialog or a new message; only a viewer passes the next
        // assertion.
        waitUntil(() -> {
            viewer.set(UiTestSupport.viewer());
            return viewer.get() != null || messageDialog() != null || otherMessages.size() > avisos;
        }, "the listing printed");
        assertNotNull(viewer.get(), () -> "no report; messages: " + otherMessages);
        String textos = String.join("\n", UiTestSupport.printedTexts(viewer.get()));
        // The windows are closed before the checks so a failed assertion doesn't leave them open
        // for later tests.
        onEdt(viewer.get()::dispose);
        onEdt(() -> SwingUtilities.getWindowAncestor(listagem.get()).dispose());
        // Both accounts saved through the screen and the one stored directly must appear in the
        // printed text.
        assertTrue(textos.contains("Sintetica " + n), textos);
        assertTrue(textos.contains("Analitica " + n), textos);
        assertTrue(textos.contains("Primeira conta " + n), textos);
        onEdt(main::closeScreen);
    }

    /**
     * Plano de contas gerencial: under a group whose last account is 99999 an analytic account is
     * refused, and no code of the next group is offered.
     */
    @Test
    void contaAnaliticaAposAUltimaDoGrupoERecusada() throws Exception {
        String n = primeiroNivelLivre();
        grupoGravado(n + "0000000000000", "Nivel " + n);
        grupoGravado(n + "0102030400000", "Grupo completo " + n);
        // 99999 is the highest five-digit account, so no further account fits under this group.
        grupoGravado(n + "0102030499999", "Ultima conta " + n);
        BasePanel tela = abrirNovo(PlanoContaGerencialFrame.class);
        grupo(tela, n + "01020304", "rdbAnalitica");
        assertEquals("Ultima conta Analitica cadastrada!", answer("Ultima conta", JOptionPane.OK_OPTION));
        // No code is offered after the refusal, not even one from the next group.
        assertEquals("", ((ContatoMaskTextField) field(tela, "txtContaGerencial")).getText().replaceAll("\\D", ""));
        // Cancelling an insert asks for confirmation; answering yes returns the panel to state 0.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the insert to be dropped");
        onEdt(main::closeScreen);
    }

    interface Campo {

        Object get() throws Exception;
    }

    /**
     * Wraps a checked exception as IllegalStateException so the call can be used inside wait
     * conditions.
     */
    private static Object uncheck(Campo c) {
        try {
            return c.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Intervalo de controle gerencial: a description is required, and each period its start, end
     * and description (cut to ten characters, with a notice); it saves with its periods.
     */
    @Test
    void intervaloComSeusPeriodos() throws Exception {
        String m = String.valueOf(System.nanoTime() % 1000000L);
        BasePanel tela = abrirNovo(IntervalorControleGerFrame.class);
        // Saving with no description is refused before any period is checked.
        recusa("Campo descrição é obrigatório.");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Trimestre " + m));
        ContatoTable periodos = field(tela, "tblIntervalos");
        click(field(tela, "btnAdicionar"));
        waitUntil(() -> periodos.getRowCount() == 1, "a period row");
        // The new period row has no start date, so saving is refused for it.
        recusa("Campo data inicial é obrigatório.");
        preencher(() -> {
            // Column 0 takes the start date and column 1 the end date.
            periodos.getModel().setValueAt("01/01/2026", 0, 0);
            periodos.getModel().setValueAt("31/03/2026", 0, 1);
        });
        // Posted instead of run with onEdt, leaving the test thread free to answer the notice that
        // the long description raises.
        SwingUtilities.invokeLater(() -> periodos.getModel().setValueAt("Primeiro trimestre", 0, 2));
        answer("Campo descrição deve possuir no máximo 10 caracteres.", JOptionPane.OK_OPTION);
        IntervaloControleGer lido = salvaEAcha(tela, IntervaloControleGer.class);
        assertEquals("Trimestre " + m, lido.getDescricao());
        assertEquals(1, lido.getIntervalos().size());
        // "Primeiro trimestre" is cut to its first ten characters, "Primeiro t".
        assertEquals("Primeiro t", lido.getIntervalos().get(0).getDescricao());
        // A local formatter matches the one used when typing the dates, so the stored days compare
        // as typed.
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        assertEquals("01/01/2026", dia.format(lido.getIntervalos().get(0).getDataInicial()));
        assertEquals("31/03/2026", dia.format(lido.getIntervalos().get(0).getDataFinal()));
        onEdt(main::closeScreen);
    }
}
