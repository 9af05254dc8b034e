/*
 * Looks up events and their calculation types, either by code or through an interactive search
 * when no code is given. A null code opens the generic finder. An event code goes through the
 * event service, while a calculation type is found with a criteria search on its event's code.
 * When that search finds several types, the user chooses one in a selection dialog.
 */
package mentor.utilities.evento;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.evento.exceptions.EventoNotFoundException;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

public class EventoUtilities {

    private final static TLogger logger = TLogger.get(EventoUtilities.class);

    public static Evento findEvento(Long codigo) throws ExceptionService, EventoNotFoundException {
        Evento evento = null;
        if (codigo == null) {
            evento = (Evento) FinderFrame.findOne(DAOFactory.getInstance().getEventoDAO());
        } else {
            // Passes the code to the service operation pegarEventoPorCodigo under the request
            // attribute codigo, built by criarRequest.
            evento = (Evento) ServiceFactory.getEventoService().execute(criarRequest(codigo), "pegarEventoPorCodigo");
        }
        return evento;
    }

    private static CoreRequestContext criarRequest(Long codigo) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("codigo", codigo);
        return request;
    }

    /**
     * The code here is an event code, not a calculation type code: a null code opens the finder
     * over all calculation types.
     */
    public static TipoCalculoEvento findTipoCalculoEvento(Long codigoEvento) throws ExceptionService, TipoCalculoEventoNotFoundException {
        TipoCalculoEvento tipoCalculoEvento = null;
        if (codigoEvento == null) {
            tipoCalculoEvento = (TipoCalculoEvento) FinderFrame.findOne(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        } else {
            tipoCalculoEvento = getTipoCalculoEvento(codigoEvento);
        }
        return tipoCalculoEvento;
    }

    private static TipoCalculoEvento getTipoCalculoEvento(Long codigoEvento) throws TipoCalculoEventoNotFoundException, ExceptionService {
        try {
            // Matches every calculation type whose event code equals the given code.
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getTipoCalculoEventoDAO().getVOClass());
            bc.and().equal("evento.codigo", codigoEvento);
            List tipos = Service.executeSearch(bc);
            // No match throws, one match is returned directly, and several matches go to the
            // selection dialog, which returns null if the user cancels.
            if (tipos.isEmpty()) {
                throw new TipoCalculoEventoNotFoundException("Não foi encontrado nenhum Tipo de Cálculo para este Evento!");
            } else if (tipos.size() == 1) {
                return (TipoCalculoEvento) tipos.get(0);
            } else {
                return filtrarTipoCalculoEvento(tipos);
            }
        } catch (ExceptionService ex) {
            // The original error is logged with its cause, and callers get a generic message in a
            // new ExceptionService.
            logger.error(ex.getCause(), ex);
            throw new ExceptionService("Erro ao pesquisar os Tipos de Cálculo.");
        }
    }

    /**
     * Only reached with more than one type, so the dialog always opens rather than taking its
     * single-item shortcut.
     */
    private static TipoCalculoEvento filtrarTipoCalculoEvento(List tipos) throws ExceptionService {
        return EscolherTipoCalculoEventoFrame.showTipoCalculo(tipos);
    }

}
