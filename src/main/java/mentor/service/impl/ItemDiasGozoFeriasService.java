/*
 * Request-facing lookups for vacation day counts and the allowance event. Each method reads its
 * inputs from named request attributes and forwards them to the ItemDiasGozoFerias DAO. Each
 * string constant holds the name of one of these methods.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.dao.impl.ItemDiasGozoFeriasDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ItemDiasGozoFeriasService extends Service {

    private final static TLogger logger = TLogger.get(ItemDiasGozoFeriasService.class);

    public final static String FIND_MAX_INDICE = "findMaxIndice";
    public final static String FIND_DIAS_GOZO_FERIAS = "findDiasGozoFerias";
    public final static String FIND_DIAS_DIREITO_FERIAS = "findDiasDireitoFerias";
    public final static String FIND_EVENTO_ABONO_FERIAS = "findEventoAbonoFerias";

    public Short findMaxIndice(CoreRequestContext request) throws ExceptionDatabase {

        // Ignores the request and builds the DAO directly, rather than going through DAOFactory as
        // the other methods do.
        return new ItemDiasGozoFeriasDAO().findMaxIndice();
    }

    public Long findDiasGozoFerias(CoreRequestContext request) throws ExceptionService {

        Long diasFaltas = (Long) request.getAttribute(("diasFaltas"));
        // Absences arrive as a Long and the working-day figure as a Double under the key
        // "jornadaTrabalho". A value of any other type fails the cast.
        Double diasJornada = (Double) request.getAttribute(("jornadaTrabalho"));

        return DAOFactory.getInstance().getItemDiasGozoFeriasDAO().findDiasGozoFerias(diasFaltas, diasJornada);
    }

    public Integer findDiasDireitoFerias(CoreRequestContext request) throws ExceptionService {
        Integer diasJornada = (Integer) request.getAttribute(("diasJornada"));
        return DAOFactory.getInstance().getItemDiasGozoFeriasDAO().findDiasDireitoFerias(diasJornada);
    }

    public TipoCalculoEvento findEventoAbonoFerias(CoreRequestContext request) throws ExceptionService {
        Long numFaltas = (Long) request.getAttribute("numFaltas");
        Integer jornada = (Integer) request.getAttribute("jornada");
        // The Integer jornada is widened to double for the DAO. A missing "jornada" attribute
        // throws NullPointerException here.
        return DAOFactory.getInstance().getItemDiasGozoFeriasDAO().findEventoAbonoFerias(numFaltas, jornada.doubleValue());
    }
}
