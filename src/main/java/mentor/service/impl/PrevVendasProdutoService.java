/*
 * Sales forecast lookups over the PrevVendasClassProd DAO. The two level methods hand the whole
 * request to the DAO, which reads the attributes it needs; findPrevisaoVendasRealNivel3 unpacks
 * codigo, dataInicial, dataFinal and idNota first and passes them as arguments. Results come back
 * unchanged.
 */
package mentor.service.impl;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class PrevVendasProdutoService extends Service {

    public static final String FIND_PREVISAO_VENDAS_NIVEL1 = "findPrevisaoVendasNivel1";
    public static final String FIND_PREVISAO_VENDAS_NIVEL3 = "findPrevisaoVendasNivel3";
    public static final String FIND_PREVISAO_VENDAS_REAL_NIVEL3 = "findPrevisaoVendasRealNivel3";

    public List findPrevisaoVendasNivel1(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getPrevVendasClassProdDAO().findPrevisaoVendasNivel1(request);
    }

    public List findPrevisaoVendasNivel3(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getPrevVendasClassProdDAO().findPrevisaoVendasNivel2(request);
    }

    public List findPrevisaoVendasRealNivel3(CoreRequestContext request) throws ExceptionDatabase {
        String codigo = (String) request.getAttribute("codigo");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        // Each attribute must hold exactly the cast type; an id stored as an Integer fails the
        // Long cast here.
        Long idNota = (Long) request.getAttribute("idNota");

        return DAOFactory.getInstance().getPrevVendasClassProdDAO().findPrevisaoVendasRealNivel3(codigo, dataInicial, dataFinal, idNota);
    }
}
