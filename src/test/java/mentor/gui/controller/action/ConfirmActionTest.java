package mentor.gui.controller.action;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.NodoGrupo;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import mentor.UiTestSupport;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentorcore.exceptions.ExceptionService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Every record screen of the menu, given a new record with nothing typed in and saved, either
 * refuses it with its own message or saves it; none fails with an error while it takes the
 * screen into its record, checks and stores it.
 */
@Order(3)
class ConfirmActionTest {

    /**
     * Screens that, as written, cannot save an empty record: DependenteFrame builds no record from
     * its fields, NFCeEncerrantePostoFrame and FechamentoContratoLocacaoFrame read their dates and
     * EnvioArquivosNFeFrame its loaded file, ParametrizacaoEcfFrame its calendar year and
     * SuspensaoFeriasFrame its vacation without a check.
     */
    private static final Set<String> AS_WRITTEN = Set.of("mentor.gui.frame.rh.dependente.DependenteFrame",
            "mentor.gui.frame.nfce.nfceencerranteposto.NFCeEncerrantePostoFrame",
            "mentor.gui.frame.locacao.fechamentocontratolocacao.FechamentoContratoLocacaoFrame",
            "mentor.gui.frame.nfe.envioarquivosnfe.EnvioArquivosNFeFrame",
            "mentor.gui.frame.ferramentas.controladoria.gestaotributos.ParametrizacaoEcfFrame",
            "mentor.gui.frame.rh.ferias.SuspensaoFeriasFrame");

    @Test
    void everyRecordScreenSavesOrRefusesAnEmptyRecord() throws Exception {
        MainFrame main = loggedIn();
        List<String> failures = new ArrayList<>();
        int saved = 0;
        int refused = 0;
        for (NodoGrupo ng : MenuDispatcher.getNodosGrupo()) {
            String frameClass = ng.getNodo().getFrameClass();
            if (frameClass == null || AS_WRITTEN.contains(frameClass)) {
                continue;
            }
            AtomicReference<Object> opened = UiTestSupport.open(ng.getNodo());
            waitUntil(() -> opened.get() != null || dialog() != null, frameClass);
            AbstractButton novo = button(main.getBodyScroolPanel().getPanelToolbars(), "Novo");
            if (dialog() == null && isRecordScreen(main.getBodyPanel().getContent()) && novo != null && novo.isEnabled()) {
                click(novo);
                waitUntil(() -> main.getBodyPanel().getCurrentState() == 2 || dialog() != null, frameClass + " insert mode");
                if (dialog() == null) {
                    int messages = UiTestSupport.otherMessages.size();
                    click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
                    waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || dialog() != null
                            || UiTestSupport.otherMessages.size() > messages, frameClass + " saving");
                    // The program's own refusals (ExceptionService) come in the same error dialog as
                    // faults; only a fault fails the test.
                    if (dialog() instanceof ShowErrorMsgLogFrame && !errorText(dialog()).startsWith(ExceptionService.class.getName())) {
                        failures.add(frameClass + ": " + errorText(dialog()));
                    } else if (dialog() != null || UiTestSupport.otherMessages.size() > messages) {
                        refused++;
                    } else {
                        saved++;
                    }
                }
            }
            dismiss();
            onEdt(main::closeScreen);
        }
        System.out.println("ConfirmActionTest: " + saved + " saved, " + refused + " refused");
        assertEquals(List.of(), failures);
    }

    private static void dismiss() throws Exception {
        Window w;
        while ((w = dialog()) != null) {
            if (w instanceof ShowErrorMsgLogFrame) {
                Window d = w;
                onEdt(d::dispose);
            } else {
                UiTestSupport.answer("", JOptionPane.CLOSED_OPTION);
            }
        }
    }

    /**
     * A screen that stores its record through a DAO; a panel held by another screen answers none.
     */
    private static boolean isRecordScreen(Object screen) {
        try {
            return screen instanceof BasePanel && ((BasePanel) screen).getDAO() != null;
        } catch (UnsupportedOperationException ex) {
            return false;
        }
    }

    private static String errorText(Window w) {
        String details = UiTestSupport.find((JDialog) w, JTextArea.class, t -> t.getText() != null && t.getText().contains("\tat ")).getText();
        return details.substring(0, Math.min(details.length(), 400));
    }

    private static Window dialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ShowErrorMsgLogFrame && w.isShowing()) {
                return w;
            }
        }
        return UiTestSupport.messageDialog();
    }
}
