/*
 * Resolves a TransportadorAgregado in one of two ways. If no identifier is given, the user picks
 * one in a finder dialog; otherwise it is loaded by primary key. Both paths use the same DAO from
 * CoreDAOFactory. An empty result becomes a not-found exception, and service failures are logged,
 * then replaced by a generic ExceptionService.
 */
package mentor.utilities.transportadoragregado;

import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.transportadoragregado.exceptions.TransportadorAgregadoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class TransportadorAgregadoUtilities {

    private static final TLogger logger = TLogger.get(TransportadorAgregadoUtilities.class);

    /**
     * @throws TransportadorAgregadoNotFoundException
     */
    public static TransportadorAgregado findTransportadorAgregado(
            Long identificadorTransportadorAgregado) throws TransportadorAgregadoNotFoundException, ExceptionService {
        TransportadorAgregado transportadorAgregado = null;
        try {
            if (identificadorTransportadorAgregado == null) {
                transportadorAgregado = (TransportadorAgregado) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
            } else {
                transportadorAgregado = (TransportadorAgregado) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTransportadorAgregado(), identificadorTransportadorAgregado);
            }

            // A null from either path raises the not-found exception, unlike UsuarioUtilities,
            // where a null from the finder is returned.
            if (transportadorAgregado == null) {
                throw new TransportadorAgregadoNotFoundException("Transportador Agregado inexistente!");
            }

            return transportadorAgregado;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The caught exception is only logged, so callers receive a new one with just the
            // fixed message and no cause attached.
            throw new ExceptionService("Erro ao pesquisar o Transportador Agregado!");
        }
    }

}
