/*
 * Opens a finder window over the Cbo data access object and hands back the one record chosen
 * there, cast to Cbo.
 */
package mentor.utilities.funcao;

import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class FuncaoUtilities {

    private static final TLogger logger = TLogger.get(FuncaoUtilities.class);

    /**
     * Throws the service and not-found exceptions declared by the finder call, and does no checks
     * of its own.
     */
    public static Cbo findCbo() throws ExceptionService, ExceptionNotFound {
        Cbo cbo = null;
        cbo = (Cbo) FinderFrame.findOne(DAOFactory.getInstance().getCboDAO());
        return cbo;
    }

}
