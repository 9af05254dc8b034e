/*
 * Serves the autorizacoes de consumo of ativos through BaseDAO, which is told the entity type by
 * getVOClass, and lists those created from one origin document number.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;

import java.util.List;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO das autorizacoes de consumo dos ativos.
 */
public class DAOAutConsumoAtivo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AutConsumoAtivo.class;
    }

    public List<AutConsumoAtivo> findConsumosPorNrDocOrigem(Long numDocOrigem) {
        Query q = getSession().createQuery("from AutConsumoAtivo a where a.nrDocOrigem = :nrDocOrigem order by a.identificador");
        // A null number throws NullPointerException here; the Long is narrowed to int before
        // binding, so values beyond the int range wrap around.
        q.setParameter("nrDocOrigem", numDocOrigem.intValue());
        return q.list();
    }
}
