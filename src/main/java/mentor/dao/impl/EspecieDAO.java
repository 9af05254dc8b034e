/*
 * Provides the Especie DAO binding plus one report query over Produto that lists distinct species.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class EspecieDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Especie.class;
    }

    /**
     * Starts from Produto rather than Especie and keeps products with entradaSaida = 1. It joins
     * their especie through the alias, an inner join, so products without one drop out. It then
     * projects each distinct species once and sorts the result by species name.
     */
    public List findEspeciesProdSaida() {
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(Produto.class);
        c.add(Restrictions.eq("entradaSaida", 1));
        c.createAlias("especie", "especie");

        ProjectionList proj = Projections.projectionList();
        proj.add(Projections.distinct(Projections.property("especie")));

        c.setProjection(proj);
        c.addOrder(Order.asc("especie.nome"));
        return c.list();
    }
}
