/*
 * Serves the PIS/COFINS incidence entity and lists every incidence for coupon data
 * synchronization, one map per row keyed ID_INCIDENCIA_PIS_COFINS, CODIGO and DESCRICAO, built by
 * Hibernate's alias-to-map transformer.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class IncidenciaPisCofinsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IncidenciaPisCofins.class;
    }

    public Object findIncidenciaPisCofinsSincronizacaoDadosCupom() {
        String hql = "select un.identificador as ID_INCIDENCIA_PIS_COFINS, un.codigo as CODIGO, un.descricao as DESCRICAO from IncidenciaPisCofins un";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }
}
