package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Fornecedor;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;

public class DAOFornecedor extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Fornecedor.class;
    }

    /**
     * Sets the account plan "planoConta" on the record of id "id" with one update, bypassing the
     * records held in the session; returns true.
     */
    public Boolean atualizarPlanoConta(CoreRequestContext request) {
        getSession().createQuery("update Fornecedor c set c.planoConta = :nova where c.identificador = :id")
                .setParameter("id", (Long) request.getAttribute("id"))
                .setParameter("nova", (PlanoConta) request.getAttribute("planoConta"))
                .executeUpdate();
        return true;
    }
}
