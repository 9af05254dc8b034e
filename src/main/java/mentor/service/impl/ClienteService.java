package mentor.service.impl;

import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * Operations on clients; each constant holds the name of the method it runs.
 */
public class ClienteService extends Service {

    public static final String ATUALIZAR_PLANO_CONTA = "atualizarPlanoContaCliente";

    /**
     * Sets the account of the client with attribute "id" to attribute "planoConta" with a bulk
     * update, so loaded Cliente instances keep their old account.
     */
    public Object atualizarPlanoContaCliente(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("update Cliente c set c.planoConta = :nova where c.identificador = :id");
        q.setParameter("id", (Long) request.getAttribute("id"));
        q.setParameter("nova", (PlanoConta) request.getAttribute("planoConta"));
        q.executeUpdate();
        return true;
    }
}
