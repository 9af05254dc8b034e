/*
 * Fetches a Cbo by primary key and passes the result to Service.initialize before returning it. A
 * null code skips the lookup and yields null. findCboByCodigo delegates a code search to a newly
 * created CboDAO.
 */
package mentor.utilities.cbo;

import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.dao.impl.CboDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class CboUtilities {

    private final static TLogger logger = TLogger.get(CboUtilities.class);

    public static Cbo findCbo(Long codigo) throws ExceptionService, ExceptionNotFound {
        Cbo cbo = null;
        boolean showMessage = false;
        try {
            if (codigo == null) {
                cbo = null;
            } else {
                cbo = (Cbo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCboDAO(), codigo);
                // The flag marks a keyed lookup, so a missing row throws ExceptionNotFound, while
                // a null code simply returns null.
                showMessage = true;
            }
            if (cbo == null && showMessage) {
                throw new ExceptionNotFound("Cbo Inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The same exception is rethrown after logging, so its cause and message are kept.
            throw ex;
        }

        // Initialization failures are only logged and the Cbo is still returned. This step also
        // runs when cbo is null.
        try {
            Service.initialize(DAOFactory.getInstance().getCboDAO(), cbo, 2);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }

        return cbo;
    }

    public static List findCboByCodigo(String codigo) throws ExceptionService, ExceptionNotFound {
        CboDAO dao = new CboDAO();
        return dao.findCboByCodigo(codigo);
    }
}
