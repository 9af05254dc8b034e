/*
 * Gives BaseDAO the IntegAdiantViagemAdiantViagem entity class, and finds the one integration
 * record linked to a given travel advance with an HQL query on the current session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.IntegAdiantViagemAdiantViagem;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

public class IntegAdiantViagemAdiantViagemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegAdiantViagemAdiantViagem.class;
    }

    public Object getIntegAdiantViagemByAdiantViagem(AdiantamentoViagem vo) {
        String hql = "select i  from IntegAdiantViagemAdiantViagem i where i.adiantamentoViagem = :adiantamentoViagem";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setParameter("adiantamentoViagem", vo);
        // uniqueResult returns null when the advance has no integration record and throws when
        // more than one row matches, so at most one link per advance is expected.
        return q.uniqueResult();
    }
}
