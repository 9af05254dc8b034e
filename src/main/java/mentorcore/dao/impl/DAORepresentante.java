package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;

public class DAORepresentante extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return voClass("Representante");
    }

    /**
     * Sets the account plan "planoConta" on the record of id "id" with one update, bypassing the
     * records held in the session; returns true.
     */
    public Boolean atualizarPlanoConta(CoreRequestContext request) {
        getSession().createQuery("update Representante c set c.planoConta = :nova where c.identificador = :id")
                .setParameter("id", request.getAttribute("id"))
                .setParameter("nova", request.getAttribute("planoConta"))
                .executeUpdate();
        return true;
    }
}
