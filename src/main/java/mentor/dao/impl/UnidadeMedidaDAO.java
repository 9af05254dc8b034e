/*
 * Binds UnidadeMedida and lists each unit's id, sigla and descricao as alias-keyed maps. The list
 * can be limited to units updated since a given timestamp.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.sql.Timestamp;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UnidadeMedidaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeMedida.class;
    }

    public Object findUnidMedidaSincronizacaoDadosCupom (Timestamp ultimaSincronizacao) {
        String hql = "select un.identificador as ID_UNID_MEDIDA, " +
                     "       un.sigla as SIGLA, " +
                     "       un.descricao as DESCRICAO " +
                     "  from UnidadeMedida un ";
        // A null timestamp means a full list: no where clause is added and no parameter is bound.
        // Both null checks must agree, because binding a parameter that the HQL lacks makes
        // Hibernate fail. With a timestamp, units updated at or after that instant are returned.
        if (ultimaSincronizacao != null) {
            hql += " where un.dataAtualizacao >= :ultimaSincronizacao";
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        if (ultimaSincronizacao != null) {
            q.setTimestamp("ultimaSincronizacao", ultimaSincronizacao);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

}
