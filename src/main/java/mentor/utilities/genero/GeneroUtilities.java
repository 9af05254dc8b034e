/*
 * Looks up Genero records through the shared service layer, either by primary key or by the codigo
 * field.
 */
package mentor.utilities.genero;

import com.touchcomp.basementor.model.vo.Genero;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class GeneroUtilities {

    private static final TLogger logger = TLogger.get(GeneroUtilities.class);

    /**
     * A lookup that succeeds is then initialized before it is returned.
     */
    public static Genero findGenero(final Long codigo) throws ExceptionService, ExceptionNotFound {
        Genero genero = null;
        boolean showMessage = false;
        try {
            // A null key skips the lookup entirely and yields null, with no exception.
            if (codigo == null) {
                genero = null;
            } else {
                genero = (Genero) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGeneroDAO(), codigo);
                showMessage = true;
            }
            // showMessage is true only once the lookup ran, so ExceptionNotFound is thrown only
            // for a non-null key with no matching record.
            if ((genero == null) && (showMessage)) {
                throw new ExceptionNotFound("Genero Inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        }
        // Initialization errors are only logged, so the looked-up Genero is still returned; this
        // step also runs when genero is null.
        try {
            Service.initialize(DAOFactory.getInstance().getGeneroDAO(), genero, Integer.valueOf(2));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return genero;
    }

    public static Genero findGeneroByCodigo(final String codigo) throws ExceptionService, ExceptionNotFound {
        // If more than one record shares the codigo, only the first element of the result list is
        // returned.
        List<Genero> ncms = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getGeneroDAO(), "codigo", codigo, 0, null, true);
        // An empty result is turned into ExceptionNotFound, so the method never returns null.
        if (ncms.isEmpty()) {
            throw new ExceptionNotFound("Centro de Custo não encontrado.");
        }
        return ncms.get(0);
    }

}
