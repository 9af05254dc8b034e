/*
 * Lists colors for cupom data sync.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cor;

import java.sql.Timestamp;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class CorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Cor.class;
    }

    /**
     * Each row becomes a map keyed by the aliases ID_COR and NOME. A null ultimaSincronizacao
     * returns every color. Otherwise only colors with dataAtualizacao at or after that moment are
     * returned, so a row changed exactly at the last sync is sent again.
     */
    public Object findCoresSincronizacaoDadosCupom(Timestamp ultimaSincronizacao) {
        String hql = "select un.identificador as ID_COR, "
                + "un.nome as NOME "
                + "from Cor un";
        if (ultimaSincronizacao != null) {
            hql = hql + " where un.dataAtualizacao >= :ultimaSincronizacao";
        }

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        if (ultimaSincronizacao != null) {
            q.setTimestamp("ultimaSincronizacao", ultimaSincronizacao);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }
}
