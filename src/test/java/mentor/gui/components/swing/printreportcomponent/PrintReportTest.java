package mentor.gui.components.swing.printreportcomponent;

import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.touchcomp.basementor.model.vo.NodoGrupo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

/**
 * Every listing of the menu, printed with the inputs it opens with as its OK button does (its own
 * check, then the report in the first option, Visualizar), either shows a filled report or is
 * refused by its own check with a message; none fails loading, compiling or filling its report.
 */
@Order(4)
class PrintReportTest {

    /**
     * Listings that, as written, cannot print with the inputs they open with: the first two read
     * a date or range field unchecked; ListagemCargosSalariosRHFrame needs the company's payroll settings
     * and ListagemPisCofinsFrame its group, neither seeded;
     * ListagemAverbacaoCteFrame builds its request and sends it nowhere;
     * ListagemTitulosFornecedoresLiquidadosFrame, with no form of payment ticked, ends silently.
     * The record reports (RECORD_REPORTS) print the record of the record screen showing.
     */
    private static final Set<String> AS_WRITTEN = Set.of(
            "ListagemPedidosEstoqueFrame", "ListagemValoresLiquidosFrame",
            "ListagemCargosSalariosRHFrame", "ListagemPisCofinsFrame",
            "ListagemAverbacaoCteFrame",
            "ListagemTitulosFornecedoresLiquidadosFrame");

    /**
     * Listings whose failure is known and not yet mended: the cash flow's tables take the
     * placeholder rows of their initial DefaultTableModel (ContatoTable.getObjects hands them over
     * as Vectors) as balances and days.
     */
    private static final Set<String> NOT_YET = Set.of("ListagemFluxoCaixaFrame");

    private static final Set<String> RECORD_REPORTS = Set.of(
            "EspelhoNFPropriaFrame", "RelatorioConferenciaDirfFrame",
            "RelatorioConferenciaSiglaDirfFrame", "RelatorioInformeRendimentoDirfFrame");

    private final ListAppender<ILoggingEvent> log = new ListAppender<>();

    @Test
    void everyListingPrintsOrRefusesWithItsDefaults() throws Exception {
        MainFrame main = loggedIn();
        log.start();
        ((Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME)).addAppender(log);
        List<String> failures = new ArrayList<>();
        int printed = 0;
        int refused = 0;
        for (NodoGrupo ng : MenuDispatcher.getNodosGrupo()) {
            String frameClass = ng.getNodo().getFrameClass();
            if (frameClass == null || skipped(frameClass.substring(frameClass.lastIndexOf('.') + 1)) || !isListing(frameClass)) {
                continue;
            }
            AtomicReference<Object> opened = UiTestSupport.open(ng.getNodo());
            waitUntil(() -> opened.get() != null || UiTestSupport.messageDialog() != null, frameClass);
            Component screen = main.getBodyPanel().getContent();
            List<PrintReportPanel> panels = new ArrayList<>();
            if (opened.get() == Boolean.TRUE && screen instanceof Container) {
                panels(screen, panels);
            }
            for (PrintReportPanel panel : panels) {
                String outcome = print(panel.getListener(), panel.getName(), frameClass);
                if (outcome.equals("printed")) {
                    printed++;
                } else if (outcome.startsWith("refused")) {
                    refused++;
                } else {
                    failures.add(frameClass + ": " + outcome);
                }
            }
            answerAll(new ArrayList<>());
            onEdt(main::closeScreen);
        }
        ((Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME)).detachAppender(log);
        System.out.println("PrintReportTest: " + printed + " printed, " + refused + " refused, " + (AS_WRITTEN.size() + RECORD_REPORTS.size()) + " as written, "
                + NOT_YET.size() + " not yet");
        assertEquals(List.of(), failures);
        assertTrue(printed >= 92, "printed: " + printed);
    }

    private static boolean skipped(String screen) {
        return AS_WRITTEN.contains(screen) || NOT_YET.contains(screen) || RECORD_REPORTS.contains(screen);
    }

    /**
     * Runs the listener as the panel's OK button does, from a task thread, answering the messages
     * it shows and closing the viewer the filled report reaches.
     */
    private String print(PrintReportListener listener, String name, String frameClass) throws Exception {
        AtomicReference<Object> valid = new AtomicReference<>();
        Thread task = new Thread(() -> {
            try {
                boolean ok = listener.isValidBeforePrint(name);
                valid.set(ok);
                if (ok) {
                    listener.print(name, RelatorioService.VISUALIZAR);
                }
            } catch (Throwable t) {
                valid.set(t);
            }
        }, "print " + frameClass);
        int logged = log.list.size();
        List<String> said = new ArrayList<>();
        boolean viewer = false;
        long end = System.currentTimeMillis() + 60_000;
        task.start();
        while (task.isAlive()) {
            if (System.currentTimeMillis() > end) {
                task.interrupt();
                return "no end after 60 s; said " + said;
            }
            viewer |= answerAll(said);
            Thread.sleep(50);
        }
        viewer |= answerAll(said);
        for (ILoggingEvent e : new ArrayList<>(log.list.subList(logged, log.list.size()))) {
            if (e.getThreadName().equals(task.getName()) && e.getThrowableProxy() != null) {
                return e.getThrowableProxy().getClassName() + ": " + e.getThrowableProxy().getMessage();
            }
        }
        if (valid.get() instanceof Throwable || said.stream().anyMatch(m -> m.startsWith("error window"))) {
            return valid.get() + " " + said;
        }
        if (viewer) {
            return "printed";
        }
        if (!said.isEmpty()) {
            return "refused " + said;
        }
        return "no report and no message";
    }

    /**
     * Closes the report viewers and answers the dialogs showing, keeping what they said; true when
     * a viewer showed.
     */
    private static boolean answerAll(List<String> said) throws Exception {
        boolean viewer = false;
        for (Window w : Window.getWindows()) {
            if (!w.isShowing()) {
                continue;
            }
            if (w instanceof JasperViewer) {
                viewer = true;
                onEdt(w::dispose);
            } else if (w instanceof ShowErrorMsgLogFrame) {
                said.add("error window " + ((ShowErrorMsgLogFrame) w).getTitle());
                onEdt(w::dispose);
            } else if (w instanceof JDialog) {
                JOptionPane pane = find((JDialog) w, JOptionPane.class, p -> true);
                if (pane == null) {
                    said.add(w.getClass().getName());
                    onEdt(w::dispose);
                } else if (pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                    said.add(String.valueOf(pane.getMessage()));
                    // a message that a task thread shows is visible before that thread waits on it;
                    // hidden in between, it would leave the thread waiting for good
                    Thread.sleep(300);
                    onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
                }
            }
        }
        return viewer;
    }

    private static void panels(Component c, List<PrintReportPanel> found) {
        if (c instanceof PrintReportPanel && ((PrintReportPanel) c).getListener() != null) {
            found.add((PrintReportPanel) c);
        } else if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                panels(child, found);
            }
        }
    }

    /**
     * A screen that is a listing or holds one, read from its class without opening it.
     */
    private static boolean isListing(String frameClass) {
        try {
            Class<?> c = Class.forName(frameClass.trim());
            if (PrintReportListener.class.isAssignableFrom(c)) {
                return true;
            }
            for (; c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (PrintReportPanel.class.isAssignableFrom(f.getType()) || PrintReportListener.class.isAssignableFrom(f.getType())) {
                        return true;
                    }
                }
            }
        } catch (ClassNotFoundException | LinkageError ex) {
            return false;
        }
        return false;
    }
}
