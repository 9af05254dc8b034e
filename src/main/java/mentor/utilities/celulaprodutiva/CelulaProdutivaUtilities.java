/*
 * Finds a CelulaProdutiva by identifier, or through the interactive finder when the identifier is
 * null. Any null result throws CelulaProdutivaNotFoundException, including a null returned by the
 * finder. Service errors are logged and replaced by a new ExceptionService with a fixed message.
 */
package mentor.utilities.celulaprodutiva;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.celulaprodutiva.exceptions.CelulaProdutivaNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class CelulaProdutivaUtilities {

    private static final TLogger logger = TLogger.get(CelulaProdutivaUtilities.class);

    public static CelulaProdutiva findCelulaProdutiva(Long identificadorCelulaProdutiva) throws CelulaProdutivaNotFoundException, ExceptionService {

        CelulaProdutiva celulaProdutiva = null;

        try {
            if (identificadorCelulaProdutiva == null) {
                celulaProdutiva = (CelulaProdutiva) FinderFrame.findOne(DAOFactory.getInstance().getDAOCelulaProdutiva());
            } else {
                celulaProdutiva = (CelulaProdutiva) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCelulaProdutiva(), identificadorCelulaProdutiva);
            }

            if (celulaProdutiva == null) {
                throw new CelulaProdutivaNotFoundException("Celula Produtiva Inexistente");
            }
            return celulaProdutiva;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Celulas Produtivas");
        }
    }
}
