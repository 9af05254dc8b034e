/*
 * Fetches a SubEspecie by id, or lets the user pick one in a finder dialog when the id is null. It
 * fails with SubEspecieNotFoundException when neither path gives a result.
 */
package mentor.utilities.subespecie;

import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.subespecie.exceptions.SubEspecieNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class SubEspecieUtilities {
    private static TLogger logger = TLogger.get(SubEspecieUtilities.class);
    public static SubEspecie findSubEspecie(Long identificador) throws ExceptionService, SubEspecieNotFoundException {
        SubEspecie subEspecie = null;
        // Only the primary-key lookup is wrapped in try, so an ExceptionService from the finder
        // path propagates with its own message.
        if (identificador==null){
            subEspecie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
        } else{
            try {
                subEspecie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), identificador);
            } catch (ExceptionService ex) {
                throw new ExceptionService("Erro ao pesquisar a Especie!");
            }
        }
        // The not-found exception is thrown here without a message.
        if (subEspecie==null)
            throw new SubEspecieNotFoundException();
        return subEspecie;
    }
}
