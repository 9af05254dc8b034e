package mentorcore.dao.impl;

import java.util.List;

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

    /**
     * The representatives whose person is active, by name, for exporting.
     */
    public List findRepresentantesParaExportacao() {
        return getSession().createQuery("from Representante r where r.pessoa.ativo = :ativo order by r.pessoa.nome")
                .setParameter("ativo", (short) 1)
                .list();
    }
}
