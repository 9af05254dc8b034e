/*
 * Builds menu trees of permission nodes and returns them as plain objects, each public method
 * named by one of the constants. The full and master menus start from every released menu node,
 * with all flags set to 0 or to 1. The user-group menus start from the nodes stored in the
 * request's group. The tree and master variants then copy the tree and attach
 * business-intelligence entries.
 */
package mentor.service.impl.grupousuarios;

import com.touchcomp.basementor.model.vo.Grupo;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GrupoUsuarioService extends Service {

    /**
     * Each constant equals the name of one public method below.
     */
    public static final String INICIALIZAR_MENU_FULL = "inicializarMenuFull";
    public static final String INICIALIZAR_MENU_TREE = "inicializarMenuTree";
    public static final String INICIALIZAR_MENU_USER_GROUP = "inicializarMenuUserGroup";
    public static final String INICIALIZAR_MENU_TREE_MASTER = "inicializarMenuTreeMaster";

    public Object inicializarMenuFull(CoreRequestContext request) throws ExceptionService {
        return new UtilMontaNodoGrupoNodo().montaNodoGrupo((short) 0);
    }

    public Object inicializarMenuTree(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // The request must carry a Grupo under the "grupo" attribute, or this cast fails.
        Grupo g = (Grupo) request.getAttribute("grupo");
        DefaultMutableTreeNode root = new UtilMontaNodosNodoGrupo().montaNodoGrupo(g);
        return new UtilBuildBINodoTree().buildBINodes(root, g);
    }


    public Object inicializarMenuUserGroup(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Grupo g = (Grupo) request.getAttribute("grupo");
        return new UtilMontaNodosNodoGrupo().montaNodoGrupo(g);
    }

    public Object inicializarMenuTreeMaster(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        DefaultMutableTreeNode root = new UtilMontaNodoGrupoNodo().montaNodoGrupo((short) 1);
        // A null group removes the group filter, so BI entries linked to any group are attached.
        return new UtilBuildBINodoTree().buildBINodes(root, null);
    }

}
