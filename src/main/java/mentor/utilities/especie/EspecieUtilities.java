/*
 * Finds one Especie, either by primary key or through FinderFrame.findOne when no key is given,
 * and turns a null result into EspecieNotFoundException.
 */
package mentor.utilities.especie;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.especie.exceptions.EspecieNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class EspecieUtilities {

    /**
     * Declared but not called by the code here.
     */
    private static TLogger logger = TLogger.get(EspecieUtilities.class);

    public static Especie findEspecie(Long identificador) throws ExceptionService, EspecieNotFoundException {
        Especie especie = null;

        if (identificador == null) {
            especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
        } else {
            try {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), identificador);
            } catch (ExceptionService ex) {
                // The original service exception is dropped, not logged; only this fixed message
                // reaches the caller.
                throw new ExceptionService("Erro ao pesquisar a Especie!");
            }

        }
        if (especie == null) {
            // Raised without a message, whether the finder or the key lookup returned nothing.
            throw new EspecieNotFoundException();
        }
        return especie;

    }
}
