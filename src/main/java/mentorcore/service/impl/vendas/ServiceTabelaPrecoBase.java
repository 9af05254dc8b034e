package mentorcore.service.impl.vendas;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceTabelaPrecoBase extends CoreService {

    public static final String GET_LOG_PRODUTO = "getLogProduto";

    /**
     * The price changes logged for the product ("idProduto") in the base price table
     * ("idTabelaPrecoBase"), oldest first; with "filtrarData" 1 only those from "dataInicial" (and
     * up to "dataFinal", when given).
     */
    public List getLogProduto(CoreRequestContext request) {
        Short filtrarData = request.getAttribute("filtrarData");
        Date dataInicial = request.getAttribute("dataInicial");
        Date dataFinal = request.getAttribute("dataFinal");
        boolean filtrar = filtrarData != null && filtrarData == 1;
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select l from LogAlteracaoTabPrecoBase l inner join l.tabelaPrecoBaseProduto p"
                + " where p.produto.identificador = :produto and p.tabelaPrecoBase.identificador = :tabela"
                + (filtrar ? " and l.dataAlteracao >= :dataInicial" : "")
                + (filtrar && dataFinal != null ? " and l.dataAlteracao <= :dataFinal" : "")
                + " order by l.dataAlteracao, l.identificador");
        q.setParameter("produto", request.getAttribute("idProduto"));
        q.setParameter("tabela", request.getAttribute("idTabelaPrecoBase"));
        if (filtrar) {
            q.setParameter("dataInicial", dataInicial);
            if (dataFinal != null) {
                q.setParameter("dataFinal", dataFinal);
            }
        }
        return q.list();
    }
}
