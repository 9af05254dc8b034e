package mentor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import contato.swing.ContatoTextField;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.touchcomp.basementor.model.vo.Nodo;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import mentor.auxmain.AuxMainBeforeLogin;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.framework.loginotimizadonew.LoginOtimizadoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadWaitFrame;
import mentor.service.StaticObjects;

/**
 * Drives the program's windows as a user would: finds components, clicks buttons and answers the
 * message dialogs. Dialogs other than the one awaited (such as the licence notice) are answered
 * with OK and kept in {@link #otherMessages}.
 */
public final class UiTestSupport {

    public static final List<String> otherMessages = new ArrayList<>();

    private static LoginOtimizadoFrame login;

    private UiTestSupport() {
    }

    /**
     * Starts the program as Main2 does and waits for its login window to be ready.
     */
    public static synchronized LoginOtimizadoFrame startProgram() throws Exception {
        if (login == null) {
            AuxMainBeforeLogin.beforeLogin();
            LoginOtimizadoFrame frame = new LoginOtimizadoFrame();
            frame.checkForStartFullSessionFactory();
            onEdt(() -> frame.setVisible(true));
            // the program's context starts in minutes on a loaded machine
            waitUntil(() -> button(frame.getContentPane(), "Entrar").isEnabled(), "the database to start", 300_000);
            login = frame;
        }
        return login;
    }

    /**
     * Types the login and password into the login window and presses Entrar.
     */
    public static void enter(LoginOtimizadoFrame frame, String user, String password) throws Exception {
        onEdt(() -> {
            find(frame.getContentPane(), ContatoTextField.class, t -> true).setText(user);
            find(frame.getContentPane(), JPasswordField.class, t -> true).setText(password);
        });
        click(button(frame.getContentPane(), "Entrar"));
    }

    /**
     * The main window after logging in as the seeded administrator.
     */
    public static synchronized MainFrame loggedIn() throws Exception {
        if (StaticObjects.getUsuario() == null) {
            enter(startProgram(), "admin", "mentor");
            waitUntil(() -> StaticObjects.getUsuario() != null && MainFrame.getInstance().isShowing(), "the main window");
        }
        // The licence check shows its notice from its own thread; screens open after it, so that
        // no two threads build Swing components at once.
        waitUntil(() -> otherMessages.stream().anyMatch(m -> m.contains("chave de liberação")), "the licence notice");
        return MainFrame.getInstance();
    }

    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Clicks without waiting, since the click may open a modal dialog.
     */
    public static void click(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /**
     * Waits for the condition, answering with OK any information dialog that shows meanwhile (such as
     * the licence notice); on time-out the message names the windows showing.
     */
    public static void waitUntil(BooleanSupplier condition, String what) throws InterruptedException {
        waitUntil(condition, what, 60_000);
    }

    public static void waitUntil(BooleanSupplier condition, String what, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                List<String> windows = new ArrayList<>();
                for (Window w : Window.getWindows()) {
                    if (w.isShowing()) {
                        windows.add(w.getClass().getName());
                    }
                }
                StringBuilder edt = new StringBuilder();
                Thread task = lastTask();
                Thread.getAllStackTraces().forEach((t, stack) -> {
                    if (t.getName().startsWith("AWT-EventQueue") || t == task) {
                        edt.append("\n ").append(t.getName());
                        for (int i = 0; i < Math.min(25, stack.length); i++) {
                            edt.append("\n  at ").append(stack[i]);
                        }
                    }
                });
                throw new AssertionError("Timed out waiting for " + what + "; other messages: " + otherMessages + "; windows: " + windows
                        + "; event thread and last task:" + edt);
            }
            dismissMessages();
            Thread.sleep(100);
        }
    }

    /** When each unanswered message was first seen showing. */
    private static final Map<JOptionPane, Long> shownSince = new WeakHashMap<>();

    /**
     * Answers the information messages that have shown for 300 ms, as answer does: a message that
     * a task thread shows is visible before the thread waits on it, and an answer in between hid it
     * and left the thread waiting.
     */
    private static void dismissMessages() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                JOptionPane pane = find((Container) w, JOptionPane.class, p -> p.getMessageType() == JOptionPane.INFORMATION_MESSAGE);
                if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE
                        && System.currentTimeMillis() - shownSince.computeIfAbsent(pane, p -> System.currentTimeMillis()) >= 300) {
                    shownSince.remove(pane);
                    otherMessages.add(messageOf(pane));
                    SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
                }
            }
        }
    }

    /**
     * Opens the menu node's screen as a double click does, without waiting: the screen may open a
     * modal dialog. The reference gets TRUE when it opened, or what it threw.
     */
    public static AtomicReference<Object> open(Nodo nodo) {
        AtomicReference<Object> done = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            try {
                MenuDispatcher.openResource(nodo);
                done.set(Boolean.TRUE);
            } catch (Throwable t) {
                done.set(t);
            }
        });
        return done;
    }

    /**
     * Whether a save or other wait task of the program is still running: the screen leaves its
     * insert or edit state before the task shows the record saved again.
     */
    public static boolean saving() {
        // the task started last: one an earlier test left waiting does not hold up this one. A task
        // whose work has returned and that only closes its wait dialog is done: the toolkit drops
        // its close when the dialog's progress thread closes it at the same moment, which leaves
        // the task waiting for good
        Thread last = lastTask();
        return last != null && last.isAlive() && java.util.Arrays.stream(last.getStackTrace())
                .noneMatch(f -> f.getClassName().equals(ThreadWaitFrame.class.getName()) && f.getMethodName().equals("terminate"));
    }

    private static Thread lastTask() {
        try {
            java.lang.reflect.Field f = ThreadExecuteWithWait.class.getDeclaredField("instance");
            f.setAccessible(true);
            return (Thread) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Before each test: an error window that an earlier test left showing (one that failed before
     * reading it) is closed, and any other the task that showed it shows until it ends, so that this
     * test reads only its own.
     */
    public static void closeLeftovers() throws Exception {
        if (login == null) {
            return;
        }
        long end = System.currentTimeMillis() + 15_000;
        boolean closed = false;
        while (true) {
            for (ShowErrorMsgLogFrame w : errorWindows()) {
                onEdt(w::dispose);
                closed = true;
            }
            if (!closed || !saving() || System.currentTimeMillis() > end) {
                return;
            }
            Thread.sleep(100);
        }
    }

    /**
     * The error windows (with their log) the program shows when an action fails, those showing,
     * in the order {@link Window#getWindows()} gives them.
     */
    public static List<ShowErrorMsgLogFrame> errorWindows() {
        List<ShowErrorMsgLogFrame> showing = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w instanceof ShowErrorMsgLogFrame && w.isShowing()) {
                showing.add((ShowErrorMsgLogFrame) w);
            }
        }
        return showing;
    }

    /**
     * A dialog opened from its menu node: the program shows it over the main window.
     */
    public static <T extends Window> T openDialog(Class<T> dialogo) throws Exception {
        loggedIn();
        openScreen(dialogo.getName());
        waitUntil(() -> showing(dialogo) != null, dialogo.getSimpleName());
        return showing(dialogo);
    }

    /**
     * The showing window of the given type, or null.
     */
    public static <T extends Window> T showing(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        return null;
    }

    /**
     * A dialog showing a message other than an information (an error, a question...), or null.
     */
    public static Window messageDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()
                    && find((JDialog) w, JOptionPane.class, p -> p.getMessageType() != JOptionPane.INFORMATION_MESSAGE) != null) {
                return w;
            }
        }
        return null;
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** The menu item of that text in a popup menu showing, or null. */
    public static JMenuItem itemDeMenu(String texto) {
        for (Window w : Window.getWindows()) {
            JMenuItem item = w.isShowing() ? find(w, JMenuItem.class, i -> i.isShowing() && texto.equals(i.getText())) : null;
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /** In the question that offers a list, the option given chosen and confirmed. */
    public static void escolherNaPergunta(String pergunta, Object opcao) throws InterruptedException {
        AtomicReference<JOptionPane> achada = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane p = find((Container) w, JOptionPane.class, o -> pergunta.equals(o.getMessage()));
                    if (p != null) {
                        achada.set(p);
                    }
                }
            }
            return achada.get() != null;
        }, "the question: " + pergunta);
        // a dialog just shown resets its value once shown; an answer given before that is lost
        Thread.sleep(300);
        SwingUtilities.invokeLater(() -> {
            achada.get().setInputValue(opcao);
            achada.get().setValue(JOptionPane.OK_OPTION);
        });
        waitUntil(() -> !achada.get().isShowing(), "the question answered");
    }

    /**
     * Waits for the message dialog whose text contains the expected words, answers it with the
     * option given (JOptionPane.OK_OPTION, YES_OPTION...) and returns its text.
     */
    public static String answer(String expected, int option) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find((Container) w, JOptionPane.class, p -> true);
                    if (pane == null) {
                        continue;
                    }
                    String text = messageOf(pane);
                    if (!text.contains(expected)) {
                        otherMessages.add(text);
                    }
                    // A dialog just shown resets its value once the window's shown event is handled;
                    // an answer given before that would be lost.
                    Thread.sleep(300);
                    SwingUtilities.invokeLater(() -> pane.setValue(option));
                    waitClosed((JDialog) w);
                    if (text.contains(expected)) {
                        return text;
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No dialog saying '" + expected + "'; other messages: " + otherMessages);
    }

    private static void waitClosed(JDialog d) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (d.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    private static String messageOf(JOptionPane pane) {
        Object m = pane.getMessage();
        if (m instanceof JScrollPane) {
            return ((JTextComponent) ((JScrollPane) m).getViewport().getView()).getText();
        }
        return String.valueOf(m);
    }

    /**
     * Opens the screen of the menu node that names the frame class, as a double click does, and
     * returns it once it shows.
     */
    public static Object openScreen(String frameClass) throws Exception {
        // a search dialog an earlier test left showing is closed, so that this test's searches
        // find their own dialog
        for (Window w : Window.getWindows()) {
            if (w instanceof mentor.gui.frame.framework.finder.FinderFrame && w.isShowing()) {
                onEdt(w::dispose);
            }
        }
        Nodo nodo = MenuDispatcher.getNodosGrupo().stream().map(ng -> ng.getNodo())
                .filter(n -> frameClass.equals(n.getFrameClass())).findFirst().orElseThrow();
        AtomicReference<Object> opened = open(nodo);
        waitUntil(() -> opened.get() != null, frameClass);
        if (opened.get() instanceof Throwable) {
            throw new AssertionError(frameClass, (Throwable) opened.get());
        }
        return MainFrame.getInstance().getBodyPanel().getContent();
    }

    /**
     * A component a screen keeps in a field of its own, by the field's name (for a screen or panel
     * made as an anonymous subclass, a field of the class it extends).
     */
    public static <T> T field(Object screen, String name) throws ReflectiveOperationException {
        Class<?> c = screen.getClass();
        while (c.getSuperclass() != null && java.util.Arrays.stream(c.getDeclaredFields()).noneMatch(x -> x.getName().equals(name))) {
            c = c.getSuperclass();
        }
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(screen);
    }

    /**
     * The report viewer on screen, or null.
     */
    public static JasperViewer viewer() {
        List<JasperViewer> viewers = viewers();
        return viewers.isEmpty() ? null : viewers.get(0);
    }

    /**
     * Prints with the panel's button to the report viewer: waits for the viewer (or a message,
     * which fails the test with the messages kept), reads the report's texts and closes the viewer.
     * The panel's option must already be Visualizar (the screen's default, or set by the test).
     */
    public static List<String> printToViewer(PrintReportPanel panel, String what) throws Exception {
        int avisos = otherMessages.size();
        click(panel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, what);
        JasperViewer viewer = viewer();
        if (viewer == null && messageDialog() != null) {
            org.junit.jupiter.api.Assertions.fail(answer("", JOptionPane.OK_OPTION));
        }
        org.junit.jupiter.api.Assertions.assertNotNull(viewer, () -> "no report; messages: " + otherMessages);
        List<String> texts = printedTexts(viewer);
        onEdt(viewer::dispose);
        return texts;
    }

    /**
     * Prints with the panel's button, one report viewer a document printed: waits for that many
     * viewers (or a message, which fails the test with the messages kept), closes them and gives
     * their filled reports by report name. The panel's option must already be Visualizar.
     */
    public static Map<String, JasperPrint> printToViewers(PrintReportPanel panel, int count, String what) throws Exception {
        int avisos = otherMessages.size();
        click(panel.getBtnOk());
        waitUntil(() -> viewers().size() >= count || messageDialog() != null || otherMessages.size() > avisos, what);
        if (messageDialog() != null) {
            org.junit.jupiter.api.Assertions.fail(answer("", JOptionPane.OK_OPTION));
        }
        Map<String, JasperPrint> prints = new HashMap<>();
        for (JasperViewer viewer : viewers()) {
            prints.put(jasperPrint(viewer).getName(), jasperPrint(viewer));
            onEdt(viewer::dispose);
        }
        org.junit.jupiter.api.Assertions.assertEquals(count, prints.size(), () -> "reports " + prints.keySet() + "; messages: " + otherMessages);
        return prints;
    }

    private static List<JasperViewer> viewers() {
        List<JasperViewer> viewers = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w instanceof JasperViewer && w.isShowing()) {
                viewers.add((JasperViewer) w);
            }
        }
        return viewers;
    }

    private static JasperPrint jasperPrint(JasperViewer viewer) throws ReflectiveOperationException {
        java.lang.reflect.Field v = JasperViewer.class.getDeclaredField("viewer");
        v.setAccessible(true);
        Object jrViewer = v.get(viewer);
        java.lang.reflect.Field c = jrViewer.getClass().getDeclaredField("viewerContext");
        c.setAccessible(true);
        return ((JRViewerController) c.get(jrViewer)).getJasperPrint();
    }

    /**
     * The texts of a filled report, those inside frames included.
     */
    public static List<String> printedTexts(JasperPrint print) {
        List<String> texts = new ArrayList<>();
        for (JRPrintPage page : print.getPages()) {
            addTexts(page.getElements(), texts);
        }
        return texts;
    }

    /**
     * The texts of the report a viewer shows, page by page, those inside frames included.
     */
    public static List<String> printedTexts(JasperViewer viewer) throws ReflectiveOperationException {
        return printedTexts(jasperPrint(viewer));
    }

    /**
     * The texts of each page of the report a viewer shows, those inside frames included.
     */
    public static List<List<String>> printedPageTexts(JasperViewer viewer) throws ReflectiveOperationException {
        List<List<String>> pages = new ArrayList<>();
        for (JRPrintPage page : jasperPrint(viewer).getPages()) {
            List<String> texts = new ArrayList<>();
            addTexts(page.getElements(), texts);
            pages.add(texts);
        }
        return pages;
    }

    /**
     * Fails unless the texts printed on the line of the given text read apart and whole: each,
     * measured in its font as the report lays it out, fits its box and ends at least a space
     * before the next one begins.
     */
    public static void assertReadApart(JasperPrint print, String text) {
        FontRenderContext frc = new FontRenderContext(null, true, true);
        for (JRPrintPage page : print.getPages()) {
            List<JRPrintText> line = new ArrayList<>();
            for (JRPrintElement el : page.getElements()) {
                if (el instanceof JRPrintText && !((JRPrintText) el).getFullText().isEmpty()) {
                    line.add((JRPrintText) el);
                }
            }
            JRPrintText found = line.stream().filter(t -> text.equals(t.getFullText())).findFirst().orElse(null);
            if (found == null) {
                continue;
            }
            line.removeIf(t -> t.getY() != found.getY());
            line.sort(Comparator.comparingInt(JRPrintText::getX));
            float end = Float.NEGATIVE_INFINITY;
            String before = null;
            for (JRPrintText t : line) {
                java.awt.Font font = new java.awt.Font(t.getFontName(), t.isBold() ? java.awt.Font.BOLD : java.awt.Font.PLAIN, 1).deriveFont(t.getFontsize());
                float width = (float) font.getStringBounds(t.getFullText(), frc).getWidth();
                float free = t.getWidth() - t.getLineBox().getLeftPadding() - t.getLineBox().getRightPadding();
                org.junit.jupiter.api.Assertions.assertTrue(width <= free, () -> "cut: " + t.getFullText());
                float start = t.getX() + t.getLineBox().getLeftPadding() + (t.getHorizontalTextAlign() == HorizontalTextAlignEnum.RIGHT ? free - width
                        : t.getHorizontalTextAlign() == HorizontalTextAlignEnum.CENTER ? (free - width) / 2 : 0);
                String previous = before;
                org.junit.jupiter.api.Assertions.assertTrue(start - end >= font.getStringBounds(" ", frc).getWidth(), () -> previous + " runs into " + t.getFullText());
                end = start + width;
                before = t.getFullText();
            }
            return;
        }
        org.junit.jupiter.api.Assertions.fail("no line with " + text);
    }

    private static void addTexts(List<JRPrintElement> elements, List<String> texts) {
        for (JRPrintElement el : elements) {
            if (el instanceof JRPrintText) {
                texts.add(((JRPrintText) el).getFullText());
            } else if (el instanceof JRPrintFrame) {
                addTexts(((JRPrintFrame) el).getElements(), texts);
            }
        }
    }
}
