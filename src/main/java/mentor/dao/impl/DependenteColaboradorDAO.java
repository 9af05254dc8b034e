/*
 * Reads DependenteColaborador records, adding to the inherited BaseDAO a lookup of every dependent
 * linked to one Colaborador.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DependenteColaborador;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DependenteColaboradorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DependenteColaborador.class;
    }

    /**
     * Runs HQL on the session from CoreBdUtil, binding c with setEntity so Hibernate matches by
     * its identifier; returns an empty list when no dependent matches.
     */
    public List findDependenteColaborador(Colaborador c) {
        Session s = null;
        Query q = null;
        List lista = null;

        s = CoreBdUtil.getInstance().getSession();

        q = s.createQuery(" from  DependenteColaborador c  where c.colaborador = :colaborador ");
        q.setEntity("colaborador", c);
        lista = q.list();

        // Retornamos a lista com o resultado.
        return lista;

    }

}
