/*
 * Two request handlers for asset consumption authorizations: one lists them by the number of their
 * origin document, and the other saves one. Each reads one request attribute and passes it
 * straight to the DAO.
 */
package mentor.service.impl.autorizacaoconsumoativo;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceAutorizacaoConsumoAtivo extends Service {

    public static final String FIND_CONSUMOS_POR_NR_DOC_ORIGEM = "findConsumosPorNrDocOrigem";
    public static final String SAVE_CONSUMO_ATIVO = "saveConsumoAtivo";

    /**
     * The value of the "numDocOrigem" attribute is cast to Long, so it must be a Long or null.
     */
    public List<AutConsumoAtivo> findConsumosPorNrDocOrigem(CoreRequestContext request) {
        Long numDocOrigem = (Long) request.getAttribute("numDocOrigem");
        return DAOFactory.getInstance().getDAOAutConsumoAtivo().findConsumosPorNrDocOrigem(numDocOrigem);
    }

    /**
     * The saved instance returned by saveOrUpdate is returned, not the object taken from the
     * request.
     */
    public AutConsumoAtivo saveConsumoAtivo(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        AutConsumoAtivo consumoAtivo = (AutConsumoAtivo) request.getAttribute("consumoAtivo");
        return ((AutConsumoAtivo) DAOFactory.getInstance().getDAOAutConsumoAtivo().saveOrUpdate(consumoAtivo));
    }
}
