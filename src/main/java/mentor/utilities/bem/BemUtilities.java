package mentor.utilities.bem;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.bem.exception.BemNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Finds an asset (bem) by id; a null id opens the finder, and a cancelled finder returns null.
 */
public class BemUtilities {

    private static final TLogger logger = TLogger.get(BemUtilities.class);

    public static Bem findBem(Long identificador) throws BemNotFoundException, ExceptionService {
        Bem bem;
        try {
            if (identificador == null) {
                return (Bem) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOBem());
            }
            bem = (Bem) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBem(), identificador);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Bem!");
        }
        if (bem == null) {
            throw new BemNotFoundException("Bem inexistente!");
        }
        return bem;
    }
}
