/*
 * Service for accounting lots: it finds the next lot, loads a lot by number and company, runs a
 * validation lookup, and saves a list of lots in one call. Each string constant holds the name of
 * one of the methods.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class LoteContabilService extends Service {

    private static final TLogger logger = TLogger.get(LoteContabilService.class);

    public static String FIND_LOTE = "findLote";
    public static String FIND_LOTE_VALIDA_ENCERRAMENTO = "findLoteValidaEncerramento";
    public static String SALVAR_LOTES = "salvarLotes";
    public static String FIND_NEXT_LOTE = "findNextLote";

    /**
     * Takes no input from the request; the DAO alone decides the result.
     */
    public Object findNextLote(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getLoteContabilDAO().findNextLote();
    }

    public Object findLote(CoreRequestContext request) throws ExceptionService {

        try {

            LoteContabil obj = DAOFactory.getInstance().getLoteContabilDAO().findLote((Long) request.getAttribute("numeroLote"), (Empresa) request.getAttribute("empresa"));
            // The loaded lot goes through the base Service initialize, with the value 2, before it
            // is returned. Both database and service failures are rethrown wrapped in a new
            // ExceptionService.
            initialize(DAOFactory.getInstance().getLoteContabilDAO(), obj, 2);

            return obj;
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex);
        } catch (ExceptionService ex) {
            throw new ExceptionService(ex);
        }

    }
    
    public Object findLoteValidaEncerramento(CoreRequestContext request) throws ExceptionService {

    	return DAOFactory.getInstance().getLoteContabilDAO().findLoteValidaEncerramento((Long) request.getAttribute("numeroLote"), (Empresa) request.getAttribute("empresa"));
    }    
    
 
    /**
     * Saves the list under "lotes" as one collection. A failure is logged and rethrown as an
     * unchecked RuntimeException, so callers receive no checked exception.
     */
    public void salvarLotes(CoreRequestContext request) {
        try {
            List lotes = (List) request.getAttribute("lotes");
            Service.saveOrUpdateCollection(lotes);            
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new RuntimeException("Erro ao salvar Lotes Contabeis.");            
        }
    }
    
}
