/*
 * Loads one Fabricante by primary key or, when no key is given, through an interactive finder
 * window. The found instance is then passed to Service.initialize before it is returned.
 */
package mentor.utilities.fabricante;

import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.fabricante.exceptions.FabricanteNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class FabricanteUtilities {

    private static final TLogger logger = TLogger.get(FabricanteUtilities.class);

    public static Fabricante findFabricante(Long identificadorFabricante) throws FabricanteNotFoundException, ExceptionService {
        Fabricante fabricante = null;
        try {
            if (identificadorFabricante == null) {

                // A null key opens the finder, so cancelling it leaves fabricante null and ends in
                // the not-found exception below.
                fabricante = (Fabricante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOFabricante());
            } else {
                fabricante = (Fabricante) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFabricante(), identificadorFabricante);
            }
            // FabricanteNotFoundException is not caught by the handler below, so it reaches the
            // caller unchanged.
            if (fabricante == null) {
                throw new FabricanteNotFoundException("Instituicao Financeira inexistente!");
            }
            Service.initialize(CoreDAOFactory.getInstance().getDAOFabricante(), fabricante, 1);
            return fabricante;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Instituição Financeira!");
        }
    }

}
