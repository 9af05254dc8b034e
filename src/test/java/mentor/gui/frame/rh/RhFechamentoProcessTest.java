/*
 * Drives the payroll period closing screen and its deactivation log screen through the main
 * frame's toolbar, the way a user would. Each test first seeds its own data with
 * TelaCadastro.salvar: calculoInss builds a calculation kind, an opened period and the company's
 * INSS calculation, tagged with a per-run number. The tests then work the screen and check what
 * was stored by querying the DAOs directly. Every test sets main through loggedIn() before calling
 * toolbar or salvarTela, since both read it. The waits take body panel state 2 as insert mode, 1
 * as edit mode and 0 as idle.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.LogExclusaoFechamentoPeriodo;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.aberturaperiodo.FechamentoPeriodoFrame;
import mentor.gui.frame.rh.aberturaperiodo.LogExclusaoFechamentoPeriodoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The closing of a payroll period from the menu: a closing is saved for the INSS calculation of
 * a period, deactivated with the reason asked for, and its deactivation log is found on the log
 * screen; a second closing of the same calculation is refused.
 */
@Order(30)
class RhFechamentoProcessTest {

    /**
     * Shared by the three tests to parse seeded dates and to format stored dates for comparison.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Null until a test calls loggedIn(); toolbar and salvarTela fail if they run before that.
     */
    private MainFrame main;

    private void toolbar(String text) {
        // Looks the button up by its text among the toolbars of the body panel, so it only finds
        // buttons of the screen currently open.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private static void informar(SearchEntityFrame pesquisa, Long identificador) {
        pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(identificador));
        // Typing the code alone does not load anything; the lookup runs from the focus-lost
        // handler, so the event is fired by hand right after setting the text.
        pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
    }

    private void salvarTela() throws Exception {
        // The message count taken before saving lets a refusal that only adds a message be told
        // apart from a real save.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // The wait ends on success (idle and no save running), on an error dialog or on a new
        // message; the two assertions below then fail for either kind of refusal.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
    }

    /**
     * The INSS calculation of the company over a monthly period opened for June 2026.
     */
    private static CalculoInssEmpresa calculoInss(long marca) throws Exception {
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha mensal " + marca);
        mensal.setTipoFolha((short) 6);
        // Each record is saved before the next one points to it, so every link refers to a stored
        // row; the tag in the description keeps one run's calculation kind apart from another's.
        TipoCalculo calculo = TelaCadastro.salvar(mensal);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(calculo);
        aberta.setDataInicio(DIA.parse("01/06/2026"));
        aberta.setDataFinal(DIA.parse("30/06/2026"));
        aberta.setDataPagamento(DIA.parse("05/07/2026"));
        AberturaPeriodo periodo = TelaCadastro.salvar(aberta);
        CalculoInssAberturaPeriodo doPeriodo = new CalculoInssAberturaPeriodo();
        doPeriodo.setAberturaPeriodo(periodo);
        CalculoInssEmpresa inss = new CalculoInssEmpresa();
        inss.setEmpresa(StaticObjects.getLogedEmpresa());
        inss.getAberturasPeriodo().add(doPeriodo);
        return TelaCadastro.salvar(inss);
    }

    private static FinderFrame finder() {
        // Returns the first showing search dialog, or null while none is open, so it can serve as
        // the condition of a wait.
        for (Window w : Window.getWindows()) {
            if (w instanceof FinderFrame && w.isShowing()) {
                return (FinderFrame) w;
            }
        }
        return null;
    }

    /**
     * A closing saved for the INSS calculation of a period is active, of the logged company and
     * with no titles; unticking Ativo and saving asks for the reason, which is stored in the
     * closing's deactivation log, by the logged user; the log screen finds it by its reason and
     * shows it.
     */
    @Test
    void fechamentoSalvoEDesativadoComMotivoNoLog() throws Exception {
        main = loggedIn();
        // The remainder gives a tag of at most six digits, added to names and to the reason so
        // searches match only this run's records.
        long marca = System.nanoTime() % 1000000;
        CalculoInssEmpresa inss = calculoInss(marca);

        FechamentoPeriodoFrame tela = (FechamentoPeriodoFrame) openScreen(FechamentoPeriodoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame pnlCalculoInss = field(tela, "pnlCalculoInss");
        onEdt(() -> informar(pnlCalculoInss, inss.getIdentificador()));
        // The search panel holds the calculation only if the lookup found it; the failure text
        // shows any messages the lookup raised.
        assertEquals(inss, pnlCalculoInss.getCurrentObject(), () -> "calculation not found: " + otherMessages);
        salvarTela();
        // The calculation is new in this run, so exactly one closing, the one just saved, should
        // point to it.
        List<FechamentoPeriodo> salvos = (List<FechamentoPeriodo>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(FechamentoPeriodo.class), "calculoInss", inss, 0, "identificador", true);
        assertEquals(1, salvos.size());
        FechamentoPeriodo fechamento = salvos.get(0);
        assertEquals((short) 1, fechamento.getAtivo());
        assertEquals(StaticObjects.getLogedEmpresa(), fechamento.getEmpresa());
        assertNull(fechamento.getLogExclusaoFechamentoPeriodo());

        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        // The checkbox is changed on the event thread; the checked exception from field is wrapped
        // because the lambda cannot throw it.
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkAtivo")).setSelected(false);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        String motivo = "Calculo refeito " + marca;
        toolbar("Salvar");
        // A one-slot array is used because the wait lambda must assign the pane it finds and the
        // variable it captures has to stay final.
        JOptionPane[] pane = new JOptionPane[1];
        waitUntil(() -> {
            // Scans every showing dialog for an option pane that asks for input, which is how the
            // reason prompt is told apart from plain messages.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    pane[0] = find((JDialog) w, JOptionPane.class, p -> p.getWantsInput());
                }
            }
            return pane[0] != null;
        }, "the reason to be asked");
        assertEquals("Informe o Motivo da Desativação", pane[0].getMessage());
        Thread.sleep(300);
        // The input value is set before setValue, because setting the value is what closes the
        // pane, and the reason is read from it then.
        SwingUtilities.invokeLater(() -> {
            pane[0].setInputValue(motivo);
            pane[0].setValue(JOptionPane.OK_OPTION);
        });
        waitUntil(() -> !pane[0].isShowing(), "the reason to be given");
        // Counted only after the prompt closes, so only messages from the deactivation itself
        // count as a refusal.
        int avisos = otherMessages.size();
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the closing to be deactivated");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);

        // Reloaded by key so that the checks read the stored state rather than the screen's copy.
        FechamentoPeriodo desativado = (FechamentoPeriodo) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(FechamentoPeriodo.class), fechamento.getIdentificador());
        assertEquals((short) 0, desativado.getAtivo());
        LogExclusaoFechamentoPeriodo log = desativado.getLogExclusaoFechamentoPeriodo();
        assertNotNull(log);
        assertEquals(motivo, log.getMotivo());
        assertEquals(StaticObjects.getUsuario(), log.getUsuario());

        LogExclusaoFechamentoPeriodoFrame logs = (LogExclusaoFechamentoPeriodoFrame) openScreen(LogExclusaoFechamentoPeriodoFrame.class.getName());
        toolbar("Pesquisar");
        waitUntil(() -> finder() != null, "the search dialog");
        FinderFrame pesquisa = finder();
        onEdt(() -> {
            // Picks the reason as the search field; since the reason carries the run's tag,
            // exactly one log row should match.
            find(pesquisa, ContatoComboBox.class, c -> true).setSelectedItem("motivo");
            find(pesquisa, ContatoTextField.class, t -> true).setText(motivo);
        });
        click(button(pesquisa.getContentPane(), "Pesquisar"));
        waitUntil(() -> find(pesquisa, ContatoTable.class, t -> true).getRowCount() == 1, "the log in the search");
        click(button(pesquisa.getContentPane(), "Confirmar"));
        ContatoTextField txtMotivo = field(logs, "txtMotivo");
        waitUntil(() -> motivo.equals(txtMotivo.getText()), "the log on the screen");
        // The user field shows the user through its toString, so that is what the logged user is
        // compared against.
        assertEquals(StaticObjects.getUsuario().toString(), ((ContatoTextField) field(logs, "txtUsuario")).getText());
    }

    /**
     * A calculation already closed is refused by a second closing, with the screen's message,
     * and the finder is emptied.
     */
    @Test
    void segundoFechamentoDoMesmoCalculoRecusado() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        CalculoInssEmpresa inss = calculoInss(marca);
        FechamentoPeriodo fechamento = new FechamentoPeriodo();
        // A closing is stored directly, so the calculation is already closed when the screen is
        // used.
        fechamento.setAtivo((short) 1);
        fechamento.setEmpresa(StaticObjects.getLogedEmpresa());
        fechamento.setCalculoInss(inss);
        TelaCadastro.salvar(fechamento);

        FechamentoPeriodoFrame tela = (FechamentoPeriodoFrame) openScreen(FechamentoPeriodoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame pnlCalculoInss = field(tela, "pnlCalculoInss");
        // invokeLater returns at once, leaving the test thread free for answer to close the
        // warning that the lookup shows.
        SwingUtilities.invokeLater(() -> informar(pnlCalculoInss, inss.getIdentificador()));
        answer("Já existe um fechamento com esse Cálculo de Imposto Inss!", JOptionPane.OK_OPTION);
        // Once the warning is answered the screen drops the calculation from the search panel.
        waitUntil(() -> pnlCalculoInss.getCurrentObject() == null, "the calculation to be dropped");
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new closing to be dropped");
        // Still a single closing: the refused one was never stored.
        assertEquals(1, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(FechamentoPeriodo.class), "calculoInss", inss, 0, "identificador", true).size());
    }

    /**
     * A closing registered on 10/07/2026, found again, edited and saved keeps that registration
     * date.
     */
    @Test
    void fechamentoEditadoGuardaDataDeCadastro() throws Exception {
        main = loggedIn();
        CalculoInssEmpresa inss = calculoInss(System.nanoTime() % 1000000);
        FechamentoPeriodo fechamento = new FechamentoPeriodo();
        fechamento.setAtivo((short) 1);
        fechamento.setEmpresa(StaticObjects.getLogedEmpresa());
        fechamento.setCalculoInss(inss);
        // The registration date is set explicitly, so a save that overwrote it with another date
        // would fail the final check.
        fechamento.setDataCadastro(DIA.parse("10/07/2026"));
        Long id = TelaCadastro.salvar(fechamento).getIdentificador();

        FechamentoPeriodoFrame tela = (FechamentoPeriodoFrame) openScreen(FechamentoPeriodoFrame.class.getName());
        TelaCadastro.buscar(tela, id);
        TelaCadastro.editar();
        salvarTela();
        // Read back from the database, not the screen, to check what the edit's save actually
        // stored.
        assertEquals("10/07/2026", DIA.format(TelaCadastro.buscarNoBanco(FechamentoPeriodo.class, id).getDataCadastro()));
    }
}
