/*
 * Resolves a Motorista either through a finder or by primary key. An empty result becomes
 * MotoristaNotFoundException, and a service failure becomes a generic ExceptionService.
 */
package mentor.utilities.motorista;

import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.motorista.exceptions.MotoristaNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class MotoristaUtilities {

    private static final TLogger logger = TLogger.get(MotoristaUtilities.class);

    public static Motorista findMotorista(Long identificadorMotorista) throws MotoristaNotFoundException, ExceptionService {
        Motorista motorista = null;
        try {
            // A null id hands the choice to FinderFrame.findOne. Any other value, including zero
            // or a negative number, is looked up directly by primary key.
            if (identificadorMotorista == null) {
                motorista = (Motorista) FinderFrame.findOne(DAOFactory.getInstance().getMotoristaDAO());
            } else {
                motorista = (Motorista) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getMotoristaDAO(), identificadorMotorista);
            }
            if (motorista == null) {
                throw new MotoristaNotFoundException("Motorista inexistente!");
            }
            return motorista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Motorista!");
        }
    }
}
