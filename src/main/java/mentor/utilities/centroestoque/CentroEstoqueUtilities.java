/*
 * Loads a CentroEstoque in one of two ways and then asks Service to initialize it to depth 2. With
 * no id it opens the interactive finder; with an id it looks the record up by primary key.
 * findCentroEstoque wraps the lenient lookup and turns a missing record for a given id into
 * ExceptionNotFound.
 */
package mentor.utilities.centroestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class CentroEstoqueUtilities {

    private static final TLogger logger = TLogger.get(CentroEstoqueUtilities.class);

    public static CentroEstoque findCentroEstoque(Long identificador) throws ExceptionService, ExceptionNotFound {
        CentroEstoque pessoa = findCentroEstoqueSemValidar(identificador);
        // A null id with a null result means the finder was dismissed, so null is returned rather
        // than raising an error.
        if ((pessoa == null) && (identificador != null)) {
            throw new ExceptionNotFound("CentroEstoque Inexistente!");
        }
        return pessoa;
    }

    public static CentroEstoque findCentroEstoqueSemValidar(Long identificador) throws ExceptionService {
        CentroEstoque pessoa = null;
        try {
            if (identificador == null) {
                pessoa = (CentroEstoque) FinderFrame.findOne(DAOFactory.getInstance().getDAOCentroEstoque());
            } else {
                pessoa = (CentroEstoque) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCentroEstoque(), identificador);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        }

        // Initialization errors are logged and swallowed, so the caller still receives the loaded
        // entity; this step also runs when pessoa is null.
        try {
            Service.initialize(DAOFactory.getInstance().getDAOCentroEstoque(), pessoa, Integer.valueOf(2));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return pessoa;
    }

}
