/*
 * Saves the production schedule orders held in the request attribute "ordens", calling
 * saveOrUpdate once per element. One method uses the line production DAO and the other the
 * made-to-order DAO.
 */
package mentor.service.impl.cronogramaproducao;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceCronogramaProducao extends Service {    
    public static final String SALVAR_CRONOGRAMA_PRODUCAO = "salvarCronogramaProducao";
    public static final String SALVAR_CRONOGRAMA_PRODUCAO_SOB_ENC = "salvarCronogramaProducaoSobEnc";
    
    /**
     * A missing "ordens" attribute makes the loop throw a NullPointerException. An empty list
     * saves nothing. The method always returns null.
     */
    public Object salvarCronogramaProducao(CoreRequestContext cr) throws ExceptionDatabase {
        List os = (List) cr.getAttribute("ordens");
        for (Object o : os) {
            DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().saveOrUpdate(o);
        }
        return null;
    }
    
    /**
     * Same loop as above, but each element goes through the made-to-order DAO.
     */
    public Object salvarCronogramaProducaoSobEnc(CoreRequestContext cr) throws ExceptionDatabase {
        List os = (List) cr.getAttribute("ordens");
        for (Object o : os) {
            DAOFactory.getInstance().getOrdemServicoProdSobEncDAO().saveOrUpdate(o);
        }
        return null;
    }
}
