package mentor.gui.controller;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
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
        Component screen;
        try {
            screen = (Component) link.getClassGoTo().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o recurso " + ng.getNodo().getDescricao() + ".\n" + ex.getMessage());
            return false;
        }
        NodoGrupo previous = selectedNodoGrupo;
        selectedNodoGrupo = ng;
        try {
            if (screen instanceof AfterShow) {
                ((AfterShow) screen).afterShow();
            }
        } catch (FrameDependenceException ex) {
            selectedNodoGrupo = previous;
            if (ex.getLink() != null) {
                DialogsHelper.showErrorGoTo(ex.getLink());
            } else {
                DialogsHelper.showError(ex.getMessage());
            }
            return false;
        }
        MainFrame.getInstance().getBodyPanel().setContent(screen);
        MainFrame.getInstance().setTitle("Mentor - " + ng.getNodo().getDescricao());
        if (screen instanceof BasePanel) {
            showRecords((BasePanel) screen, link);
        }
        ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), link.getState());
        if (screen instanceof LinkedClass) {
            try {
                ((LinkedClass) screen).processLink(link, MainFrame.getInstance());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        return true;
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
