/*
 * Looks up an agricultural technician record, either through an interactive finder when no id is
 * given or by primary key, and rejects a person flagged inactive. A missing record raises the
 * not-found exception only on the by-id lookup. Service failures are logged and rethrown as a
 * generic ExceptionService.
 */
package mentor.utilities.tecnicoagricola;

import com.touchcomp.basementor.model.vo.TecnicoAgricola;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.tecnicoagricola.exceptions.TecAgricolaNotActiveException;
import mentor.utilities.tecnicoagricola.exceptions.TecAgricolaNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class TecnicoAgricolaUtilities {

    private static final TLogger logger = TLogger.get(TecnicoAgricolaUtilities.class);

    public static TecnicoAgricola findTecnicoAgricola(Long identificador) throws TecAgricolaNotFoundException, ExceptionService, TecAgricolaNotActiveException {
        TecnicoAgricola tecnicoAgricola = null;
        // Set only on the by-id path, so a finder that yields nothing returns null without error.
        boolean showMessage = false;
        try {
            if (identificador == null) {
                tecnicoAgricola = (TecnicoAgricola) FinderFrame.findOne(DAOFactory.getInstance().getTecnicoAgricolaDAO());
            } else {
                tecnicoAgricola = (TecnicoAgricola) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTecnicoAgricolaDAO(), identificador);
                showMessage = true;
            }
            if (tecnicoAgricola != null) {
                // An ativo value of 0 marks the person inactive; any other value passes.
                if (tecnicoAgricola.getPessoa().getAtivo().equals((short) 0)) {
                    throw new TecAgricolaNotActiveException("Representante inativo!");
                }
            } else {
                if (showMessage) {
                    throw new TecAgricolaNotFoundException("Representante inexistente!");
                }
            }
            return tecnicoAgricola;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Representante!");
        }
    }
}
