package mentor.service.impl;

import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Delivery controls and the transport documents (CT-e) they hold.
 */
public class ControleEntregaService extends Service {

    /**
     * The delivery controls that hold the CT-e (cte).
     */
    public List verificaCteControleEntrega(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct c from ControleEntrega c inner join c.cte t where t = :cte")
                .setParameter("cte", request.getAttribute("cte"))
                .list();
    }

    /**
     * The delivery controls that hold a CT-e of that number (numeroCte).
     */
    public List pesquisarCteControleEntrega(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct c from ControleEntrega c inner join c.cte t where t.numero = :numero")
                .setParameter("numero", ((Number) request.getAttribute("numeroCte")).longValue())
                .list();
    }
}
