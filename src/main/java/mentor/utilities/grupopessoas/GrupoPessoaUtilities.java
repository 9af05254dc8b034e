/*
 * Resolves a GrupoPessoas from a finder dialog or by primary key, then initializes the loaded
 * entity before returning it.
 */
package mentor.utilities.grupopessoas;

import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class GrupoPessoaUtilities {

    private static final TLogger logger = TLogger.get(GrupoPessoaUtilities.class);

    public static GrupoPessoas findGrupoPessoa(Long identificador) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {

        GrupoPessoas grupo = null;
        boolean showMessage = false;
        try {
            // A null identifier opens the finder, and an empty pick ends without
            // ExceptionNotFound; only a key lookup that finds nothing throws it.
            if (identificador == null) {
                grupo = (GrupoPessoas) FinderFrame.findOne(DAOFactory.getInstance().getGrupoPessoasDAO());
            } else {
                grupo = (GrupoPessoas) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoPessoasDAO(), identificador);
                showMessage = true;
            }
            if ((grupo == null) && (showMessage == true)) {
                throw new ExceptionNotFound("Pessoa Inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        }

        // Initialization failures are only logged, so the group is still returned, while the
        // search step above rethrows its ExceptionService.
        try {
            Service.initialize(DAOFactory.getInstance().getGrupoPessoasDAO(), grupo, 1);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return grupo;

    }
}
