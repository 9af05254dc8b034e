package mentor.gui.controller;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Opens the resources of the menu in the main window, as far as the logged group may: a
 * resource is a screen class named by a Nodo, and what the group may do on it is its NodoGrupo.
 */
public class MenuDispatcher {

    private static final TLogger logger = TLogger.get(MenuDispatcher.class);

    private static List<NodoGrupo> nodosGrupo = new ArrayList<>();
    private static NodoGrupo selectedNodoGrupo;

    /**
     * Reads the resources the group may open, in menu order, and keeps them for the session.
     */
    public static List<NodoGrupo> loadNodosGrupo(Grupo grupo) {
        try {
            nodosGrupo = CoreBdUtil.getInstance().getSession()
                    .createQuery("select ng from NodoGrupo ng join fetch ng.nodo n where ng.grupo = :grupo and ng.acessar = 1 order by n.indice, n.descricao", NodoGrupo.class)
                    .setParameter("grupo", grupo)
                    .list();
        } finally {
            CoreBdUtil.getInstance().closeSession();
        }
        return nodosGrupo;
    }

    public static List<NodoGrupo> getNodosGrupo() {
        return nodosGrupo;
    }

    public static NodoGrupo getSelectedNodoGrupo() {
        return selectedNodoGrupo;
    }

    public static Nodo getSelectedNodo() {
        return selectedNodoGrupo != null ? selectedNodoGrupo.getNodo() : null;
    }

    public static void clearSelected() {
        selectedNodoGrupo = null;
    }

    /**
     * The permissions of the group on the screen class, or null when it may not open it.
     */
    public static NodoGrupo getNodoGrupo(Class frameClass) {
        for (NodoGrupo ng : nodosGrupo) {
            if (frameClass.getName().equals(ng.getNodo().getFrameClass())) {
                return ng;
            }
        }
        return null;
    }

    public static boolean canAcess(Class frameClass) {
        return getNodoGrupo(frameClass) != null;
    }

    /**
     * Whether the group may delete records on the screen class of that name.
     */
    public static Boolean canDelete(String frameClassName) {
        for (NodoGrupo ng : nodosGrupo) {
            if (frameClassName.equals(ng.getNodo().getFrameClass())) {
                return ng.getExcluir() != null && ng.getExcluir() == 1;
            }
        }
        return false;
    }

    /**
     * Opens the screen of a menu resource; a folder of the menu opens nothing.
     */
    public static boolean openResource(Nodo nodo) {
        if (nodo.getFrameClass() == null || nodo.getFrameClass().trim().isEmpty()) {
            return false;
        }
        try {
            return gotToResource(new LinkClass(Class.forName(nodo.getFrameClass().trim())));
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Recurso não disponível nesta versão: " + nodo.getDescricao());
            return false;
        }
    }

    /**
     * Opens the screen the link names in the body of the main window, in the link's state, with
     * the link's records when it carries some, and hands the link to a screen that takes links.
     */
    public static boolean gotToResource(LinkClass link) {
        NodoGrupo ng = getNodoGrupo(link.getClassGoTo());
        if (ng == null) {
            DialogsHelper.showError("Você não tem acesso a este recurso.");
            return false;
        }
        // The screen may read the selected resource while it is built.
        NodoGrupo previous = selectedNodoGrupo;
        selectedNodoGrupo = ng;
        Component screen;
        try {
            screen = (Component) link.getClassGoTo().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException ex) {
            return notOpened(ex, previous, ng);
        }
        if (screen instanceof java.awt.Window) {
            // A screen that is its own window (a wizard dialog) opens over the main window, which
            // blocks until it closes: it is told before.
            try {
                if (screen instanceof AfterShow) {
                    ((AfterShow) screen).afterShow();
                }
            } catch (FrameDependenceException | RuntimeException ex) {
                return notOpened(ex, previous, ng);
            }
            screen.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            ((java.awt.Window) screen).setLocationRelativeTo(MainFrame.getInstance());
            screen.setVisible(true);
            return true;
        }
        BodyPanel body = MainFrame.getInstance().getBodyPanel();
        Component before = body.getContent();
        String title = MainFrame.getInstance().getTitle();
        body.setContent(screen);
        MainFrame.getInstance().setTitle("Mentor - " + ng.getNodo().getDescricao());
        if (screen instanceof BasePanel) {
            showRecords((BasePanel) screen, link);
        } else if (screen instanceof JComponent && ((JComponent) screen).getClientProperty("ACCESS") == null) {
            // A screen that is no BasePanel (a listing) holds no record: the browsing state is not
            // its own, its fields stay usable, as ListagemConfEstoqueFrame says for itself.
            ((JComponent) screen).putClientProperty("ACCESS", -10);
        }
        ManageComponents.manageComponentsState(body, link.getState());
        // The screen is told once it is shown (it may start a new record in the body); one that
        // cannot stay gives the body back to the screen before.
        try {
            if (screen instanceof AfterShow) {
                ((AfterShow) screen).afterShow();
            }
        } catch (FrameDependenceException | RuntimeException ex) {
            body.setContent(before);
            MainFrame.getInstance().setTitle(title);
            return notOpened(ex, previous, ng);
        }
        return true;
    }

    private static boolean notOpened(Exception ex, NodoGrupo previous, NodoGrupo ng) {
        selectedNodoGrupo = previous;
        Throwable cause = ex instanceof InvocationTargetException ? ex.getCause() : ex;
        if (cause instanceof FrameDependenceException) {
            showDependence((FrameDependenceException) cause);
            return false;
        }
        logger.error(cause.getClass(), cause);
        DialogsHelper.showError("Erro ao abrir o recurso " + ng.getNodo().getDescricao() + ".\n" + cause.getMessage());
        return false;
    }

    /**
     * Goes to the resource of a link a screen offers, once the screen shown is not being edited:
     * while it is, the user says whether its changes are left behind.
     */
    public static void processLinkGoToResource(LinkClass link) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0
                && DialogsHelper.showQuestion("A tela atual está em edição e as alterações não salvas serão perdidas. Deseja continuar?") != JOptionPane.YES_OPTION) {
            return;
        }
        MainFrame.getInstance().getBodyPanel().setCurrentState(0);
        gotToResource(link);
    }

    /**
     * Opens the screen class in the body of the main window, in the state given.
     */
    public static void openNewTabComponent(Class frameClass, int state) throws FrameDependenceException {
        processLinkGoToResource(new LinkClass(frameClass).setState(state));
    }

    /**
     * Shows the page of a resource of the web system inside the main window.
     */
    public static void showFormWeb(Nodo nodo, String url) {
        if (url == null || url.trim().isEmpty()) {
            DialogsHelper.showError("O endereço do recurso " + nodo.getDescricao() + " no sistema WEB não está configurado.");
            return;
        }
        try {
            JEditorPane page = new JEditorPane();
            page.setEditable(false);
            page.addHyperlinkListener(e -> {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    try {
                        page.setPage(e.getURL());
                    } catch (IOException ex) {
                        logger.error(ex.getClass(), ex);
                    }
                }
            });
            page.setPage(url.trim());
            selectedNodoGrupo = null;
            MainFrame.getInstance().getBodyPanel().setContent(page);
            MainFrame.getInstance().setTitle("Mentor - " + nodo.getDescricao());
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir " + url + ".\n" + ex.getMessage());
        }
    }

    /**
     * A screen that cannot open until records it depends on exist says which, with a link to
     * their screen when it has one.
     */
    private static void showDependence(FrameDependenceException ex) {
        if (ex.getLink() != null) {
            // a screen may give its message on the exception and only the screen on the link
            if (ex.getLink().getTexto() == null) {
                ex.getLink().setTexto(ex.getMessage());
            }
            DialogsHelper.showErrorGoTo(ex.getLink());
        } else {
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private static void showRecords(BasePanel panel, LinkClass link) {
        if (link.getCurrentList() != null && !link.getCurrentList().isEmpty()) {
            panel.setList(new ArrayList(link.getCurrentList()));
            panel.first();
        } else if (link.getCurrentObject() != null) {
            panel.setList(new ArrayList(Arrays.asList(link.getCurrentObject())));
            panel.first();
        }
    }
}
