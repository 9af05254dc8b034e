/*
 * Resolves a carrier, or a carrier's billing unit, from an id for the calling screen. With a null
 * id the user picks the record in FinderFrame.findOne and that pick is returned as is. With an id
 * the record is read through Service.simpleFindByPrimaryKey, using the DAO from the shared
 * CoreDAOFactory. A failing lookup is logged and replaced by an ExceptionService built from a
 * fixed message alone, and only the carrier path then rejects a missing or inactive record.
 */
package mentor.utilities.transportador;

import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.transportador.exceptions.TransportadorNotActiveException;
import mentor.utilities.transportador.exceptions.TransportadorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Finds a carrier or a carrier's billing unit by id; a null id opens the finder, and a cancelled
 * finder returns null.
 */
public class TransportadorUtilities {

    /**
     * Shared by both lookups; it keeps the failure's stack trace, which the message-only exception
     * thrown afterwards no longer carries.
     */
    private static final TLogger logger = TLogger.get(TransportadorUtilities.class);

    public static Transportador findTransportador(Long identificador) throws ExceptionService, TransportadorNotFoundException, TransportadorNotActiveException {
        Transportador transportador;
        try {
            if (identificador == null) {
                // Returned before the checks below, so a cancelled finder gives null and a picked
                // inactive carrier is still returned.
                return (Transportador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTransportador());
            }
            transportador = (Transportador) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTransportador(), identificador);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Transportador!");
        }
        // The not-found and inactive exceptions are raised outside the try, so they reach the
        // caller unwrapped.
        if (transportador == null) {
            throw new TransportadorNotFoundException("Transportador inexistente!");
        }
        // Inactive means a pessoa whose ativo is null or 0: ativo 1 passes, ativo 0 throws, and a
        // carrier with no pessoa passes.
        if (transportador.getPessoa() != null && (transportador.getPessoa().getAtivo() == null || transportador.getPessoa().getAtivo() == 0)) {
            throw new TransportadorNotActiveException("Transportador inativo!");
        }
        return transportador;
    }

    /**
     * Returns null when the id matches no billing unit.
     */
    public static UnidadeFatTransporte findUnidadeFatTransportador(Long identificador) throws ExceptionService {
        try {
            if (identificador == null) {
                return (UnidadeFatTransporte) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte());
            }
            // Unlike findTransportador, an id with no record gives null here, and no activity is
            // checked.
            return (UnidadeFatTransporte) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte(), identificador);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Unidade de Faturamento do Transportador!");
        }
    }
}
