/*
 * Serves the IPI incidence entity and lists every incidence for coupon data synchronization, one
 * map per row keyed ID_INCIDENCIA_IPI, CODIGO and DESCRICAO, built by Hibernate's alias-to-map
 * transformer.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IncidenciaIpi;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class IncidenciaIpiDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IncidenciaIpi.class;
    }

    public Object findIncidenciaIpiSincronizacaoDadosCupom() {
        String hql = "select un.identificador as ID_INCIDENCIA_IPI, un.codigo as CODIGO, un.descricao as DESCRICAO from IncidenciaIpi un";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

}
