/*
 * Builds the application's single main window and connects the toolbar buttons, the menu tree and
 * key events to whichever component the body shows at that moment. getInstance creates the window
 * on first use and puts the buttons in state 0, the viewing state. loadMenu reads the logged
 * user's group, so it needs a session already set up in StaticObjects. Background tasks share
 * three things: the running list, the count of tasks that set a screen state, and the state saved
 * before the first of them. All three are guarded by the running list's monitor.
 */
package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.gui.controller.AboutMentor;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.action.BusinessIntelligenceAction;
import mentor.gui.controller.action.CalcAction;
import mentor.gui.controller.action.CancelAction;
import mentor.gui.controller.action.CloneAction;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.DeleteAction;
import mentor.gui.controller.action.EditAction;
import mentor.gui.controller.action.FileManagerAction;
import mentor.gui.controller.action.FindAction;
import mentor.gui.controller.action.FullScreenAction;
import mentor.gui.controller.action.HelpAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.controller.action.PrintAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.portalnoticias.PortalNoticiasTouchDialogFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.validacao.validacao.ValidacaoMentor;
import mentor.gui.controller.ManageComponents;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * The main window: the menu of the user's resources on the left, the screen chosen on the right
 * under the toolbars that drive it, and a status line at the bottom.
 */
public class MainFrame extends JFrame {

    /**
     * Records errors from following a link and from background tasks.
     */
    private static final TLogger logger = TLogger.get(MainFrame.class);

    /**
     * Created lazily by getInstance, which is synchronized so that two threads asking at the same
     * time still get the same window.
     */
    private static MainFrame instance;

    private final BodyScroolPanel bodyScroolPanel = new BodyScroolPanel();
    private final JTree treeMenu = new JTree(new DefaultMutableTreeNode("Menu"));
    private final ContatoLabel lblStatus = new ContatoLabel(" ");
    private final ContatoLabel lblStatusAtendimentos = new ContatoLabel(" ");
    /**
     * Screens that asked for keys. A key reaches the shown screen only if that screen is in this
     * list and also implements MentorKeyListener.
     */
    private final List<MentorKeyListener> keyListeners = new ArrayList<>();
    /**
     * Tasks started and not yet finished, kept in start order. The status line shows the
     * description of the last one.
     */
    private final List<MentorRunnable> running = new ArrayList<>();
    /**
     * Counts the running tasks that set a state on the screen that was shown when they started.
     * Going from 0 to 1 saves the body's state, and dropping back to 0 restores it.
     */
    private int stateTasks;
    private int stateBeforeTasks;
    private boolean fullScreen;

    private MainFrame() {
        setTitle("Mentor");
        // Closing the main window ends the JVM.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        initComponents();
        // The focus manager hands every key event in the application to dispatchKey before the
        // focused component gets it.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this::dispatchKey);
        // Starts at the usable screen area, so the window does not cover the system's bars.
        setSize(getMaxSizeOnScreen());
    }

    public static synchronized MainFrame getInstance() {
        if (instance == null) {
            instance = new MainFrame();
            // Runs only when the window is first made, setting the buttons for state 0 (viewing).
            ManageComponents.manageButtonsState(0);
        }
        return instance;
    }

    private void initComponents() {
        PanelToolbars tb = bodyScroolPanel.getPanelToolbars();
        BodyPanel body = bodyScroolPanel.getBodyPanel();
        // The third argument is the ACCESS value that ManageComponents reads: 0 while viewing, 3
        // while editing or inserting, 4 always. Each action receives the body, so it acts on the
        // screen shown.
        tb.addOperation("new", "Novo", 0, e -> new NewAction().newAction(body));
        tb.addOperation("edit", "Editar", 0, e -> new EditAction().edit(body));
        tb.addOperation("confirm", "Salvar", 3, e -> new ConfirmAction().confirm(body));
        tb.addOperation("cancel", "Cancelar", 3, e -> new CancelAction().cancel(body));
        tb.addOperation("delete", "Excluir", 0, e -> new DeleteAction().delete(body));
        tb.addOperation("find", "Pesquisar", 0, e -> new FindAction().find(body));
        tb.addOperation("print", "Imprimir", 0, e -> new PrintAction().print(body));
        tb.addOperation("clone", "Clonar", 0, e -> new CloneAction().clone(body));
        tb.addOperation("fileManager", "Arquivos", 0, e -> new FileManagerAction().openFileManagerAction(body));
        tb.addOperation("bi", "BI", 4, e -> new BusinessIntelligenceAction().openBI(body));
        tb.addOperation("calc", "Calculadora", 4, e -> new CalcAction().calc(body));
        tb.addOperation("fullScreen", "Tela cheia", 4, e -> fullScreen());
        tb.addOperation("help", "Ajuda", 4, e -> new HelpAction().help(body));
        tb.addOperation("closeScreen", "Fechar", 4, e -> closeScreen());
        // Created with no action because its listener needs the button itself, to anchor the popup
        // under it.
        ContatoButton options = tb.addOperation("options", "Opções", -10, null);
        options.addActionListener(e -> showOptions(options));
        NavigateToolbar nav = tb.getNavigateToolbar();
        // Each button runs one BasePanel method on the shown screen through navigate, which then
        // refreshes the navigation buttons.
        nav.getBtnFirst().addActionListener(e -> navigate(BasePanel::first));
        nav.getBtnPrior().addActionListener(e -> navigate(BasePanel::prior));
        nav.getBtnNext().addActionListener(e -> navigate(BasePanel::next));
        nav.getBtnLast().addActionListener(e -> navigate(BasePanel::last));

        // The "Menu" root is hidden, so the top-level resources appear as the first rows.
        treeMenu.setRootVisible(false);
        treeMenu.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click opens a resource; a single click just selects it.
                if (e.getClickCount() == 2) {
                    openSelectedMenuItem();
                }
            }
        });
        // The menu tree scrolls on its own on the left. The divider starts 280 pixels from the
        // left edge.
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(treeMenu), bodyScroolPanel);
        split.setDividerLocation(280);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(split, BorderLayout.CENTER);
        // The status line holds the running task's description in the centre, the attendance label
        // on the right and the About button on the left.
        javax.swing.JPanel status = new javax.swing.JPanel(new BorderLayout());
        status.add(lblStatus, BorderLayout.CENTER);
        status.add(lblStatusAtendimentos, BorderLayout.EAST);
        ContatoButton sobre = new ContatoButton("Sobre");
        sobre.addActionListener(e -> new AboutMentor().showStatusMentor());
        status.add(sobre, BorderLayout.WEST);
        getContentPane().add(status, BorderLayout.SOUTH);
    }

    /**
     * Toggles on the fullScreen flag. This class changes that flag only through setFullScreen.
     */
    private void fullScreen() {
        if (isFullScreen()) {
            new FullScreenAction().cancelFull(this);
        } else {
            new FullScreenAction().full(this);
        }
    }

    /**
     * Lets first, prior, next and last be passed as method references. navigate ignores the
     * boolean result.
     */
    private interface Navigation {

        boolean go(BasePanel panel);
    }

    /**
     * Does nothing when no screen is shown or the shown screen is not a BasePanel, because null
     * fails instanceof.
     */
    private void navigate(Navigation navigation) {
        if (getBodyPanel().getContent() instanceof BasePanel) {
            navigation.go((BasePanel) getBodyPanel().getContent());
            ManageComponents.manageNavigatorButtons(bodyScroolPanel);
        }
    }

    /**
     * Builds the menu from the resources the logged user's group may open; a resource whose
     * idChild names another is placed under it.
     */
    public void loadMenu() {
        // A new root and model replace the old ones, so a reload drops every earlier node.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Menu");
        // The first pass maps every identifier to its node, so the second pass finds a parent even
        // when it comes later in the list. With duplicate identifiers, only the last NodoGrupo
        // keeps a node.
        Map<Long, DefaultMutableTreeNode> byId = new HashMap<>();
        List<NodoGrupo> nodos = MenuDispatcher.loadNodosGrupo(StaticObjects.getGrupoUsuario());
        for (NodoGrupo ng : nodos) {
            byId.put(ng.getNodo().getIdentificador(), new DefaultMutableTreeNode(ng));
        }
        for (NodoGrupo ng : nodos) {
            // idChild holds the identifier of the parent. For example, a resource with id 5 and
            // idChild 2 goes under node 2. A resource whose idChild matches no loaded node goes
            // under the root.
            DefaultMutableTreeNode parent = byId.get(ng.getNodo().getIdChild());
            (parent != null ? parent : root).add(byId.get(ng.getNodo().getIdentificador()));
        }
        treeMenu.setModel(new javax.swing.tree.DefaultTreeModel(root));
        // getRowCount grows as rows expand, so nested levels are reached too. Expanding row 0
        // turns its children into rows 1, 2 and so on, and the loop then expands each of them.
        for (int i = 0; i < treeMenu.getRowCount(); i++) {
            treeMenu.expandRow(i);
        }
    }

    private void openSelectedMenuItem() {
        TreePath path = treeMenu.getSelectionPath();
        if (path == null) {
            return;
        }
        // Menu nodes carry a NodoGrupo. Any other user object is ignored.
        Object o = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        if (o instanceof NodoGrupo) {
            MenuDispatcher.openResource(((NodoGrupo) o).getNodo());
        }
    }

    /**
     * Opens the menu resource of that description, as a double click on it does.
     */
    public boolean openMenuItem(String descricao) {
        // Searches MenuDispatcher's list, not the tree. The first resource whose description is
        // exactly equal (case-sensitive) is opened. descricao must not be null, because equals is
        // called on it.
        for (NodoGrupo ng : MenuDispatcher.getNodosGrupo()) {
            Nodo nodo = ng.getNodo();
            if (descricao.equals(nodo.getDescricao())) {
                return MenuDispatcher.openResource(nodo);
            }
        }
        // Returned when no resource has that description.
        return false;
    }

    /**
     * Lists the options of the screen shown, when it has some, under the button.
     */
    private void showOptions(Component invoker) {
        // A new popup is built on each click, so it reflects the screen shown right now.
        Component content = getBodyPanel().getContent();
        JPopupMenu menu = new JPopupMenu();
        // One screen may supply both options and links. Options come first in the popup, then
        // links.
        if (content instanceof OptionMenuClass) {
            OptionMenuClass screen = (OptionMenuClass) content;
            List options = screen.getOptions();
            if (options != null) {
                for (Object o : options) {
                    // The lists are raw, so an element of the wrong type fails here with a
                    // ClassCastException.
                    OptionMenu option = (OptionMenu) o;
                    JMenuItem item = new JMenuItem(option.getTexto());
                    item.addActionListener(e -> screen.processOption(option));
                    menu.add(item);
                }
            }
        }
        if (content instanceof LinkedClass) {
            List links = ((LinkedClass) content).getLinks();
            if (links != null) {
                for (Object o : links) {
                    LinkClass link = (LinkClass) o;
                    JMenuItem item = new JMenuItem(link.getTextoLink());
                    item.addActionListener(e -> followLink((LinkedClass) content, link));
                    menu.add(item);
                }
            }
        }
        // No popup appears when the screen offers nothing.
        if (menu.getComponentCount() > 0) {
            menu.show(invoker, 0, invoker.getHeight());
        }
    }

    /**
     * Opens the screen a link of the screen shown goes to and hands it to the first screen, which
     * passes it what the link carries.
     */
    private void followLink(LinkedClass source, LinkClass link) {
        // Stops if the target resource did not open. Otherwise processLink receives whatever the
        // body shows after opening it.
        if (!MenuDispatcher.gotToResource(link)) {
            return;
        }
        try {
            source.processLink(link, getBodyPanel().getContent());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Closes the screen shown.
     */
    public void closeScreen() {
        getBodyPanel().setContent(null);
        MenuDispatcher.clearSelected();
        // Puts the body and buttons back in state 0, the viewing state.
        ManageComponents.manageComponentsState(getBodyPanel(), 0);
    }

    /**
     * Acts only on KEY_PRESSED. It returns false so the event still goes on to the focused
     * component.
     */
    private boolean dispatchKey(KeyEvent e) {
        if (e.getID() == KeyEvent.KEY_PRESSED && getBodyPanel().getContent() instanceof MentorKeyListener
                && keyListeners.contains(getBodyPanel().getContent())) {
            ((MentorKeyListener) getBodyPanel().getContent()).keyEvent(e);
        }
        return false;
    }

    public void addMentorKeyListener(MentorKeyListener listener) {
        keyListeners.add(listener);
    }

    public BodyScroolPanel getBodyScroolPanel() {
        return bodyScroolPanel;
    }

    public BodyPanel getBodyPanel() {
        return bodyScroolPanel.getBodyPanel();
    }

    public NavigateToolbar getNavigatorToolBar() {
        return bodyScroolPanel.getNavigateToolbar();
    }

    public ContatoLabel getLblStatusAtendimentos() {
        return lblStatusAtendimentos;
    }

    /**
     * Runs the task in the background. Its component stays locked while it runs and, when that
     * component is the screen shown and the task names a state, the screen is in that state
     * until the last of such tasks running together ends, and then back in the state it had
     * before the first.
     */
    public void registerStartMentorRunnable(final MentorRunnable runnable) {
        // Each task gets its own new thread, named after the task's identifier.
        new Thread(runnable.getIdentificador()) {
            @Override
            public void run() {
                // Worked out once, on the task's thread, before the task starts. The same value
                // goes to finishRunning, so the counter stays balanced even if the shown screen
                // changes while the task runs.
                boolean shown = runnable.getComponent() != null && runnable.getComponent() == getBodyPanel().getContent();
                startRunning(runnable, shown);
                try {
                    runnable.run();
                } catch (RuntimeException ex) {
                    logger.error(ex.getClass(), ex);
                } finally {
                    // what the task read stays usable elsewhere only once its thread's session is closed
                    CoreBdUtil.getInstance().closeSession();
                    finishRunning(runnable, shown);
                }
            }
        }.start();
    }

    // the tasks lock on an object of their own: the window's monitor is Swing's, which takes it
    // while holding the component tree lock that locking the components needs
    private void startRunning(MentorRunnable runnable, boolean shown) {
        synchronized (running) {
            running.add(runnable);
            showRunning();
            if (runnable.getComponent() instanceof java.awt.Container) {
                ManageComponents.lockAll((java.awt.Container) runnable.getComponent());
            }
            if (shown && runnable.getStateScreen() != null) {
                // Worked example in state 0: task A (state 1) starts, the count goes 0 to 1, 0 is
                // saved and the state becomes 1. Task B starts and the count goes to 2. A ends and
                // the count drops to 1. B ends, the count reaches 0 and state 0 comes back.
                if (stateTasks++ == 0) {
                    stateBeforeTasks = getBodyPanel().getCurrentState();
                }
                getBodyPanel().setCurrentState(runnable.getStateScreen());
            }
        }
    }

    private void finishRunning(MentorRunnable runnable, boolean shown) {
        synchronized (running) {
            running.remove(runnable);
            showRunning();
            if (runnable.getComponent() instanceof java.awt.Container) {
                // Undoes the lockAll that startRunning applied to the same component.
                ManageComponents.previousLock((java.awt.Container) runnable.getComponent());
            }
            // The count drops only for tasks that raised it in startRunning, because shown and
            // stateScreen are the same values used there.
            if (shown && runnable.getStateScreen() != null && --stateTasks == 0) {
                getBodyPanel().setCurrentState(stateBeforeTasks);
            }
        }
    }

    private void showRunning() {
        // Shows the most recently started task that is still running. A single space, instead of
        // empty text, keeps the label's height when no task runs.
        String text = running.isEmpty() ? " " : running.get(running.size() - 1).getDescricao();
        // The text is worked out under the lock, but the label is set on the event thread, because
        // this runs on a task's thread.
        SwingUtilities.invokeLater(() -> lblStatus.setText(text));
    }

    /**
     * The usable area of the screen, without the system's bars.
     */
    public Dimension getMaxSizeOnScreen() {
        // The screen size without the system's bars, such as the taskbar.
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getSize();
    }

    public Dimension getMainFrameSizeOnScreen() {
        return new Dimension(getSize());
    }

    /**
     * The whole screen in pixels, bars included, unlike getMaxSizeOnScreen.
     */
    public Dimension getFullScreenSize() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Starts the check of the logged company's licence in the background.
     */
    public void iniciarValidacao() {
        new ValidacaoMentor(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario()).start();
    }

    public void loadShowNoticias() {
        PortalNoticiasTouchDialogFrame.showDialog(false);
    }

    /**
     * Starts the automatic tasks of the session; this installation schedules none.
     */
    public void iniciarAI() {
    }
}
