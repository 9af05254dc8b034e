/*
 * Serves menu data through two request-driven operations. The first reads a Nodo from the request
 * attribute "nodo" and hands it to the node DAO to fetch that node's resources. The second ignores
 * the request and builds the whole menu tree through UtilMontaNodo.
 */
package mentor.service.impl.menu;

import com.touchcomp.basementor.model.vo.Nodo;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class MenuService extends Service {

    /**
     * The value of each constant is the name of the method it selects, so callers pass these
     * strings as operation keys.
     */
    public static final String FIND_RECURSOS_NODO = "findRecursosNodo";
    public static final String INICIALIZAR_MENU_TREE_NODO = "inicializarMenuTreeNodo";

    public Object findRecursosNodo(CoreRequestContext request) throws ExceptionService {
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        return DAOFactory.getInstance().getDAONodo().findRecursosNodo(nodo);
    }

    public Object inicializarMenuTreeNodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        return new UtilMontaNodo().montaNodoGrupo();
    }
}
