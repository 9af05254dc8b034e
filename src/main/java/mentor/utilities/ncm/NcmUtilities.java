/*
 * Looks up Ncm records through the generic Service helpers, by primary key or by the codigo field,
 * and turns a missing record into ExceptionNotFound.
 */
package mentor.utilities.ncm;

import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class NcmUtilities {

    private static final TLogger logger = TLogger.get(NcmUtilities.class);

    public static Ncm findNcm(Long codigo) throws ExceptionService, ExceptionNotFound {
        Ncm ncm = null;
        boolean showMessage = false;
        try {
            // A null key is not an error: the method returns null without querying or throwing.
            if (codigo == null) {
                ncm = null;
            } else {
                ncm = (Ncm) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAONcm(), codigo);
                // showMessage is set only after a real lookup, so ExceptionNotFound is raised only
                // when a non-null key finds no row.
                showMessage = true;
            }
            if ((ncm == null) && showMessage) {
                throw new ExceptionNotFound("Ncm Inexistente!");
            }
        } catch (ExceptionService ex) {
            // Service failures are logged and then rethrown unchanged, so callers still see the
            // original exception.
            logger.error(ex.getClass(), ex);
            throw ex;
        }
        return ncm;
    }

    public static Ncm findNcmByCodigo(String codigo) throws ExceptionService, ExceptionNotFound {
        List ncms = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAONcm(), "codigo", codigo, 0, null, true);
        if (ncms.isEmpty()) {
            throw new ExceptionNotFound("Centro de Custo não encontrado.");
        }
        // Only the first match is returned; further rows with the same code are ignored.
        return (Ncm) ncms.get(0);
    }
}
