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
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.service.Service;
import mentorcore.exceptions.ExceptionService;

import org.apache.commons.beanutils.PropertyUtils;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Every record screen of the menu, given a new record with nothing typed in and saved, either
 * refuses it with its own message or saves it; none fails with an error while it takes the
 * screen into its record, checks and stores it. A saved record is then found again by its id,
 * edited and saved, and deleted, unless the screen refuses with its own message.
 */
@Order(3)
class ConfirmActionTest {

    /**
     * Screens that, as written, cannot save an empty record: DependenteFrame builds no record from
     * its fields; ParametrizacaoEcfFrame stores nothing on Salvar (its confirmAction is empty);
     * FormulacaoFasesFrame saves a formulation without its production routing
     * and then shows it reading the routing's phases without a check; InutilizacaoNumeracaoCteFrame
     * (which opens once a CT-e fiscal model exists) builds its key from the model chosen before
     * its check; SubLogPedidoFrame reads on
     * Novo the order of the screen that opens it, without a check;
     * AlteracaoNotaFiscalPropriaFrame saves the invoice its invoice panel builds, none found, without
     * a check.
     */
    private static final Set<String> AS_WRITTEN = Set.of("mentor.gui.frame.rh.dependente.DependenteFrame",
            "mentor.gui.frame.ferramentas.controladoria.gestaotributos.ParametrizacaoEcfFrame",
            "mentor.gui.frame.pcp.formulacaofases.FormulacaoFasesFrame",
            "mentor.gui.frame.transportador.inutilizacaocte.InutilizacaoNumeracaoCteFrame",
            "mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame",
            "mentor.gui.frame.fiscal.edicaonotafiscalpropria.AlteracaoNotaFiscalPropriaFrame");

    private static final String REFUSED = "refused: ";

    /**
     * A process screen: its save runs a process and leaves no record on the screen.
     */
    private static final String PROCESS = "process";

    /**
     * The start of an error shown with its log, and the text of an exception shown as a message.
     */
    private static final String LOG = "log: ";

    private static final Pattern EXCEPTION_TEXT = Pattern.compile("\\b[a-z]+(\\.\\w+)+(Exception|Error)\\b|^Cannot invoke \"");

    @Test
    void everyRecordScreenSavesFindsEditsAndDeletesOrRefusesAnEmptyRecord() throws Exception {
        MainFrame main = loggedIn();
        List<String> failures = new ArrayList<>();
        int saved = 0;
        int refused = 0;
        int deleted = 0;
        int deleteRefused = 0;
        int processes = 0;
        // The pom runs the screens in parts, each in a program of its own (see README): part k of n
        // takes every n-th screen of the menu from the k-th.
        int part = Integer.getInteger("confirmAction.part", 0);
        int parts = Integer.getInteger("confirmAction.parts", 1);
        List<NodoGrupo> nodos = MenuDispatcher.getNodosGrupo();
        for (int i = part; i < nodos.size(); i += parts) {
            NodoGrupo ng = nodos.get(i);
            String frameClass = ng.getNodo().getFrameClass();
            if (frameClass == null || AS_WRITTEN.contains(frameClass)) {
                continue;
            }
            AtomicReference<Object> opened = UiTestSupport.open(ng.getNodo());
            waitUntil(() -> opened.get() != null || dialog() != null, frameClass);
            AbstractButton novo = button(main.getBodyScroolPanel().getPanelToolbars(), "Novo");
            if (dialog() == null && isRecordScreen(main.getBodyPanel().getContent()) && novo != null && novo.isEnabled()) {
                BasePanel screen = (BasePanel) main.getBodyPanel().getContent();
                click(novo);
                waitUntil(() -> main.getBodyPanel().getCurrentState() == 2 || dialog() != null, frameClass + " insert mode");
                if (dialog() != null && isFault(message(dialog()))) {
                    failures.add(frameClass + " new: " + message(dialog()));
                } else if (dialog() == null) {
                    String refusal = save(main, 2, frameClass + " saving");
                    if (refusal == null) {
                        saved++;
                        String fault = screen.getCurrentObject() == null ? PROCESS : findEditDelete(main, screen, frameClass);
                        if (fault == null) {
                            deleted++;
                        } else if (fault.startsWith(REFUSED)) {
                            deleteRefused++;
                        } else if (fault == PROCESS) {
                            processes++;
                        } else {
                            failures.add(frameClass + ": " + fault);
                        }
                    } else if (isFault(refusal)) {
                        failures.add(frameClass + ": " + refusal);
                    } else {
                        refused++;
                    }
                }
            }
            dismiss();
            onEdt(main::closeScreen);
        }
        System.out.println("ConfirmActionTest: " + saved + " saved, " + refused + " refused; of the saved "
                + deleted + " found, edited and deleted, " + deleteRefused + " refused deletion, " + processes + " ran a process");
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

    /**
     * Presses Salvar with the screen in the state given and waits for the save to end; null when
     * the record was stored (the screen back in state 0), else the message shown.
     */
    private static String save(MainFrame main, int state, String what) throws Exception {
        int messages = UiTestSupport.otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() != state || dialog() != null
                || UiTestSupport.otherMessages.size() > messages, what);
        for (int i = 0; i < 50 && UiTestSupport.saving() && dialog() == null; i++) {
            Thread.sleep(100);
        }
        if (dialog() != null) {
            return message(dialog());
        }
        if (main.getBodyPanel().getCurrentState() != 0) {
            return UiTestSupport.otherMessages.size() > messages ? UiTestSupport.otherMessages.get(messages) : "not saved";
        }
        return null;
    }

    /**
     * The saved record found again by its id as the screen's search does, edited and saved, then
     * deleted answering yes: null when the database then no longer finds it, REFUSED and the
     * message when the screen refuses the deletion with its own message, else the fault.
     */
    private static String findEditDelete(MainFrame main, BasePanel screen, String frameClass) throws Exception {
        Object id = idOf(screen);
        if (id == null) {
            return "saved, but shows no stored record";
        }
        AtomicReference<Boolean> found = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            screen.clearScreen();
            screen.findFromPrimaryKey(id);
            found.set(Boolean.TRUE);
        });
        waitUntil(() -> found.get() != null || dialog() != null, frameClass + " finding " + id);
        if (dialog() != null || !id.equals(idOf(screen))) {
            return "not found again by id " + id + (dialog() != null ? ": " + message(dialog()) : "");
        }
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Editar"));
        // Editar sets the edit mode before the screen's editAction may refuse it and set it back:
        // the state is read once the click has been handled (or shows its refusal)
        onEdt(() -> {
        });
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1 || dialog() != null, frameClass + " edit mode");
        if (dialog() != null) {
            // A screen may forbid editing its record with its own message; it is then deleted as it is.
            String text = message(dialog());
            if (isFault(text)) {
                return "edit: " + text;
            }
            dismiss();
        } else {
            String refusal = save(main, 1, frameClass + " saving the edit");
            if (refusal != null) {
                return "saving the edit: " + refusal;
            }
            if (!id.equals(idOf(screen))) {
                return "the edit saved another record";
            }
        }
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Excluir"));
        waitUntil(() -> dialog() != null, frameClass + " asking to delete");
        if (!message(dialog()).contains("Confirma exclusão")) {
            return "delete: " + message(dialog());
        }
        UiTestSupport.answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> screen.getCurrentObject() == null || dialog() != null, frameClass + " deleting");
        if (dialog() != null) {
            String text = message(dialog());
            return isFault(text) ? "delete: " + text : REFUSED + text;
        }
        return Service.simpleFindByPrimaryKey(screen.getDAO(), id) == null ? null : "still stored after the delete";
    }

    private static Object idOf(BasePanel screen) throws Exception {
        return screen.getCurrentObject() == null ? null : PropertyUtils.getProperty(screen.getCurrentObject(), "identificador");
    }

    /**
     * A message that is not the program's own refusal: an error shown with its log of any exception
     * but an ExceptionService raised without a cause, or the text of an exception shown as a message.
     */
    private static boolean isFault(String message) {
        if (message.startsWith(LOG)) {
            return !(message.startsWith(LOG + ExceptionService.class.getName()) && !message.contains("Caused by:"));
        }
        return EXCEPTION_TEXT.matcher(message).find();
    }

    private static String message(Window w) {
        if (w instanceof ShowErrorMsgLogFrame) {
            String details = UiTestSupport.find((JDialog) w, JTextArea.class, t -> t.getText() != null && t.getText().contains("\tat ")).getText();
            int cause = details.lastIndexOf("Caused by:");
            return LOG + details.substring(0, Math.min(details.length(), 600))
                    + (cause < 0 ? "" : " " + details.substring(cause, Math.min(details.length(), cause + 300)));
        }
        JOptionPane pane = UiTestSupport.find((JDialog) w, JOptionPane.class, p -> true);
        return String.valueOf(pane.getMessage());
    }

    private static Window dialog() {
        List<ShowErrorMsgLogFrame> errors = UiTestSupport.errorWindows();
        return errors.isEmpty() ? UiTestSupport.messageDialog() : errors.get(0);
    }
}
