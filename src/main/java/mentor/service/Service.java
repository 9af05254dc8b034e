/*
 * Base for services that run work through CoreService.execute. Each static helper packs its
 * arguments into a CoreRequestContext under string keys, builds an empty anonymous subclass, and
 * passes the request along with the name of an instance method that reads the same keys back. The
 * instance methods here query the Hibernate session supplied by CoreBdUtil. entityFinder runs
 * directly and picks either a finder window or a primary-key lookup, depending on the kind of
 * Swing component it receives.
 */
package mentor.service;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoSearchButton;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import mentor.exception.GenericNotFoundException;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.engine.spi.SessionImplementor;

public abstract class Service extends CoreService {

    private TLogger logger = TLogger.get(Service.class);

    /**
     * The keys set here must match the ones getObjectsToListReportInternal reads back. idInicial
     * and idFinal end up bound to the named parameters :id1 and :id2 of the HQL.
     */
    public static Collection getObjectsToListReport(CoreBaseDAO dao, String query, Long idInicial, Long idFinal) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("query", query);
        request.setAttribute("idInicial", idInicial);
        request.setAttribute("idFinal", idFinal);
        request.setAttribute("dao", dao);
        // The empty anonymous subclass is needed because the abstract class cannot be
        // instantiated. The string is the name of the instance method that receives this request.
        return (Collection) new Service() {}.execute(request, "getObjectsToListReportInternal");
    }

    public Collection getObjectsToListReportInternal(CoreRequestContext request) throws ExceptionService {
        String query = (String) request.getAttribute("query");
        Long idInicial = (Long) request.getAttribute("idInicial");
        Long idFinal = (Long) request.getAttribute("idFinal");

        Session s = CoreBdUtil.getInstance().getSession();

        // For example, a query ending in where id between :id1 and :id2, run with 10 and 20, binds
        // those two values in order. A query that lacks either named parameter makes setParameter
        // throw.
        Query q = s.createQuery(query);

        q.setParameter("id1", idInicial);
        q.setParameter("id2", idFinal);

        List lista = q.list();

        return lista;
    }

    public static Object executeHQL(CoreBaseDAO dao, String hql, Map parameters) throws ExceptionService {
        Service service = new Service() {};
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dao", dao);
        request.setAttribute("parameters", parameters);
        request.setAttribute("hql", hql);
        return service.execute(request, "executeHQLInternal");
    }

    public static void initialize(CoreBaseDAO dao, Object obj, Integer deepSize) throws ExceptionService {
    }

    public static void initialize(CoreBaseDAO dao, Collection list, Integer deepSize) throws ExceptionService {
    }

    /**
     * source must be a ContatoButton, a ContatoSearchButton or a ContatoLongTextField, because any
     * other type fails the cast below. Buttons open the finder for the DAO, and the text field's
     * long value is looked up by primary key.
     */
    public static Object entityFinder(CoreBaseDAO baseDAO, Object source) throws GenericNotFoundException, ExceptionService {

        Object object = null;
        if (source instanceof ContatoButton || source instanceof ContatoSearchButton) {
            object = FinderFrame.findOne(baseDAO);
        } else {
            try {
                object = simpleFindByPrimaryKey(baseDAO, ((ContatoLongTextField) source).getLong());
            } catch (ExceptionService ex) {
                // The lookup error is rethrown with its message prefixed by a fixed text and a
                // newline.
                throw new ExceptionService("Erro ao pesquisar !" + "\n" + ex.getMessage());
            }
        }
        // A null from either path becomes GenericNotFoundException. With a VO class named Empresa,
        // the message reads Empresa inexistente.
        if (object == null) {
            throw new GenericNotFoundException(baseDAO.getVOClass().getSimpleName() + " inexistente");
        }
        return object;
    }

    public static String getSessionUUID() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        Service service = new Service() {};
        return (String) service.execute(request, "getSessionUUID");
    }

    /**
     * Delegates to the static getSessionUUID, which sends a fresh request through execute to the
     * overload that takes a request.
     */
    public String getSessionIdentifierUUID() throws ExceptionService {
        return getSessionUUID();
    }

    public String getSessionUUID(CoreRequestContext request) throws ExceptionService {
        try {
            // Reads the uuid address from the JNDI Reference of the session's factory. Any failure
            // along this chain is wrapped in ExceptionService, including a null from get when no
            // uuid entry exists.
            return (String) ((SessionImplementor) (CoreBdUtil.getInstance().getSession())).getFactory().getReference().get("uuid").getContent();
        } catch (Exception ex) {
            throw new ExceptionService(ex);
        }
    }
}
